/*
 * Turns a sticker folder's config into paths: fromConfig joins every listed name onto the folder,
 * and load reads the folder's config.json as UTF-8 text and passes its absolute path and parsed
 * JSON to fromConfig.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the renderer draws for a face sticker: its pictures (files, or "assets/..." paths), the
 * music it plays and its icon, read from the "config.json" of its folder:
 * {"images":["a.png",...],"music":"m.mp3","icon":"icon.png"}.
 */
public class StickerBaseInfo {
    public String folder;
    /**
     * Each entry is a full path, the folder plus "/" plus the listed name, in the order of the
     * config's array.
     */
    public ArrayList<String> images = new ArrayList<String>();
    public boolean hasMusic;
    public String musicPath;
    public String iconPath;

    /** The sticker in folder, described by the config given (its folder's config.json). */
    public static StickerBaseInfo fromConfig(String folder, JSONObject config) {
        StickerBaseInfo info = new StickerBaseInfo();
        info.folder = folder;
        JSONArray images = JsonUtils.getJSONArray(config, "images");
        // A missing images array leaves the list empty instead of failing, and optString turns a
        // non-string entry into text.
        for (int i = 0; images != null && i < images.length(); i++) {
            info.images.add(folder + "/" + images.optString(i));
        }
        String music = JsonUtils.getString(config, "music");
        // A missing music name and an empty one both count as no music, and musicPath is then
        // null, so hasMusic and musicPath always agree.
        info.hasMusic = music != null && !music.isEmpty();
        info.musicPath = info.hasMusic ? folder + "/" + music : null;
        String icon = JsonUtils.getString(config, "icon");
        // Only a null name from JsonUtils.getString gives null; any other value is joined onto the
        // folder, e.g. folder /x and "icon.png" give /x/icon.png.
        info.iconPath = icon == null ? null : folder + "/" + icon;
        return info;
    }

    /** The sticker downloaded into folder; null when its config can't be read. */
    public static StickerBaseInfo load(File folder) {
        try {
            // config.json must sit directly in the folder, and the absolute folder path then
            // prefixes every entry.
            String text = new String(java.nio.file.Files.readAllBytes(new File(folder, "config.json").toPath()), "UTF-8");
            return fromConfig(folder.getAbsolutePath(), new JSONObject(text));
        } catch (Exception e) {
            return null;
        }
    }
}
