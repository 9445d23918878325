/*
 * Puts together the light effects each time getAllItems is called. The library downloads are
 * turned into TImageFilterInfo by infoFromStored and placed first, followed by the PRESETS from
 * the assets. Nothing is cached, so the two lookups by resId and by name rebuild the full list and
 * read every conf.json again. A download whose folder holds no picture is left out of the list.
 */
package com.calmedex.ResourceOnlineLibrary.lighting;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.BlendModeConverter;
import unnamed.BlendModeParser;
import unnamed.OnlineResManager;

/**
 * The light effects: a picture laid over the photo with a blend mode and an opacity. The
 * built-in ones are the app's assets (lighting/); the ones downloaded from the library live in
 * their folders (OnlineResManager, type LIGHT_FILTER), where an optional conf.json names the
 * picture ("image", else the downloaded picture itself), its "blendMode" (screen when not given)
 * and "alpha" (1 when not given).
 */
public class TLightingFilterManager {
    /** Built-in effects: name, asset, blend mode index (BlendModeConverter). */
    private static final String[][] PRESETS = {{"Sunbeam", "lighting/sunbeam.png", "9"},
            {"Flare", "lighting/flare.png", "9"}, {"Glow", "lighting/glow.png", "11"},
            {"Dusk", "lighting/dusk.png", "10"}};

    /** The downloaded effects, newest first, then the built-in ones. */
    public ArrayList<TImageFilterInfo> getAllItems() {
        // Each downloaded effect is inserted at index 0, so the list holds the downloads in the
        // reverse of getDownloaded's order, ahead of the presets.
        ArrayList<TImageFilterInfo> items = new ArrayList<TImageFilterInfo>();
        for (TResInfo stored : OnlineResManager.getInstance().getDownloaded(EOnlineResType.LIGHT_FILTER)) {
            TImageFilterInfo info = infoFromStored(stored);
            if (info != null) {
                items.add(0, info);
            }
        }
        for (String[] preset : PRESETS) {
            TImageFilterInfo info = new TImageFilterInfo();
            // The preset's name goes into both name and filterName, so a lookup by name finds it.
            info.name = info.filterName = preset[0];
            // Both icon and picture point at the asset path under "assets/", for example
            // "assets/lighting/flare.png".
            info.icon = info.frameIconUrl = "assets/" + preset[1];
            // The third column is parsed as the BlendModeConverter index, so "9" gives BlendMode
            // 9.
            info.BlendMode = Integer.parseInt(preset[2]);
            info.opacity = 1.0f;
            info.isAvalable = true;
            info.setResType(EResType.ASSET);
            items.add(info);
        }
        return items;
    }

    /** True for the built-in effects (resId 0) and the downloaded ones. */
    public boolean isExistInfoByResId(int resId) {
        // Any resId of zero or below counts as present without asking OnlineResManager; the
        // built-in presets keep resId 0.
        return resId <= 0 || OnlineResManager.getInstance().isDownloaded(EOnlineResType.LIGHT_FILTER, resId);
    }

    /** The effect of that resId (a downloaded one), or null. */
    public TImageFilterInfo getInfoByResId(int resId) {
        // Rebuilds the whole list, so every call reads the downloaded folders again. The first
        // match wins, and with resId 0 that is the first preset.
        for (TImageFilterInfo info : getAllItems()) {
            if (info.resId == resId) {
                return info;
            }
        }
        return null;
    }

    /** The effect of that name (any case), or null. */
    public TImageFilterInfo imageFilterInfoWithName(String name) {
        for (TImageFilterInfo info : getAllItems()) {
            // name must not be null, or this call throws; an effect whose name is null never
            // matches.
            if (name.equalsIgnoreCase(info.name)) {
                return info;
            }
        }
        return null;
    }

    /** The effect of a downloaded light material, or null when its folder holds no picture. */
    public static TImageFilterInfo infoFromStored(TResInfo stored) {
        // Starts as an empty object, so when conf.json is missing or unreadable every has() below
        // is false and the defaults apply.
        JSONObject conf = new JSONObject();
        try {
            conf = new JSONObject(new String(Files.readAllBytes(new File(stored.folderName, "conf.json").toPath()),
                    StandardCharsets.UTF_8));
        } catch (Exception e) {
            // no description: the downloaded picture, screen-blended at full opacity
        }
        // A conf "image" entry is resolved inside the material's folder; without one, the stored
        // icon path is used as the picture.
        String image = conf.has("image") ? new File(stored.folderName, conf.optString("image")).getPath() : stored.icon;
        if (image == null || !new File(image).isFile()) {
            return null;
        }
        TImageFilterInfo info = new TImageFilterInfo();
        info.resId = stored.resId;
        info.name = info.filterName = stored.name;
        info.icon = stored.icon;
        info.folderName = stored.folderName;
        info.frameIconUrl = image;
        // Index 9 is the default; it stays when conf has no "blendMode" or when no index matches.
        info.BlendMode = 9;
        // Tries indices 0 to 28 and keeps the first one that BlendModeConverter maps to the same
        // mode BlendModeParser reads from the conf string.
        for (int i = 0; conf.has("blendMode") && i <= 28; i++) {
            if (BlendModeConverter.toBlendMode(i) == BlendModeParser.parseBlendMode(conf.optString("blendMode"))) {
                info.BlendMode = i;
                break;
            }
        }
        // The "alpha" entry is used as the opacity, with 1 when it is absent, for example 0.6
        // gives opacity 0.6f.
        info.opacity = (float) conf.optDouble("alpha", 1);
        info.isAvalable = true;
        info.setResType(EResType.NETWORK);
        return info;
    }
}
