/*
 * Turns one JSON group into a VideoStickerType whose stickers and faces all carry the group's
 * typeId, and whose stickers carry the built-in flag passed in. Built-in stickers get their base
 * info straight from the config entry and its folder. Online ones look in the download folder for
 * their resId and are marked needLoad when nothing is found there.
 */
package unnamed;

import com.brinedor.tiezhicam.VideoStickerInfo;
import com.brinedor.tiezhicam.VideoStickerSwipeFaceInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads one group of the sticker list: {"typeId","name","icon","swapFace", "stickers":[{"resId",
 * "name","icon","zipUrl","folder","actionTips_en","actionTips_cn","actionTips_tw","schemeUrl",
 * "dlUrl"}], "faces":[VideoStickerSwipeFaceInfo]}. A built-in sticker names its folder; an online
 * one is downloaded from zipUrl, and is ready when its folder is already on the device.
 */
public class VideoStickerConfigLoader {
    /**
     * Returns null only when json is null; missing keys are left to JsonUtils, and an absent
     * stickers or faces array gives an empty list rather than an error.
     */
    public static VideoStickerType parse(JSONObject json, boolean isLocal) {
        if (json == null) {
            return null;
        }
        VideoStickerType type = new VideoStickerType();
        type.typeId = JsonUtils.getInt(json, "typeId");
        type.name = JsonUtils.optString(json, "name");
        type.icon = JsonUtils.optString(json, "icon");
        type.isLocal = isLocal;
        type.swapFace = JsonUtils.getBoolean(json, "swapFace");
        JSONArray stickers = JsonUtils.getJSONArray(json, "stickers");
        // The null check sits in the loop condition, so a group without a stickers array just
        // yields no stickers.
        for (int i = 0; stickers != null && i < stickers.length(); i++) {
            JSONObject item = stickers.optJSONObject(i);
            VideoStickerInfo info = new VideoStickerInfo();
            info.resId = JsonUtils.getInt(item, "resId");
            info.name = JsonUtils.optString(item, "name");
            info.icon = JsonUtils.optString(item, "icon");
            info.zipUrl = JsonUtils.getString(item, "zipUrl");
            info.dlUrl = JsonUtils.getString(item, "dlUrl");
            info.schemeUrl = JsonUtils.getString(item, "schemeUrl");
            info.actionTips_en = JsonUtils.getString(item, "actionTips_en");
            info.actionTips_cn = JsonUtils.getString(item, "actionTips_cn");
            info.actionTips_tw = JsonUtils.getString(item, "actionTips_tw");
            // Copied down so a sticker found on its own by resId still knows its group.
            info.typeId = type.typeId;
            info.isLocal = isLocal;
            if (isLocal) {
                info.baseInfo = StickerBaseInfo.fromConfig(JsonUtils.optString(item, "folder"), item);
            } else {
                // An online sticker counts as ready only when StickerBaseInfo.load finds something
                // in its folder; then the local icon path, when present, replaces the icon from
                // the list.
                StickerBaseInfo loaded = StickerBaseInfo.load(StickerDownloadManager.folderFor(info.resId));
                info.needLoad = loaded == null;
                if (loaded != null) {
                    info.baseInfo = loaded;
                    info.icon = loaded.iconPath != null ? loaded.iconPath : info.icon;
                }
            }
            type.stickers.add(info);
        }
        JSONArray faces = JsonUtils.getJSONArray(json, "faces");
        for (int i = 0; faces != null && i < faces.length(); i++) {
            VideoStickerSwipeFaceInfo face = new VideoStickerSwipeFaceInfo();
            face.initWithJson(faces.optJSONObject(i));
            face.typeId = type.typeId;
            type.faces.add(face);
        }
        return type;
    }
}
