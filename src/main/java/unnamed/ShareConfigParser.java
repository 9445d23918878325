/*
 * Fills the style info's share button from the optional shareButton object. Without that object
 * the info's existing value is left untouched, and a missing key becomes null.
 */
package unnamed;

import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;

import org.json.JSONObject;

/**
 * Reads a material's share button ("shareButton": {"image", "url"}) from its conf.json.
 */
public class ShareConfigParser {
    public static void parseShareInfo(JSONObject json, TPhotoFreeComposeStyleInfo info) {
        JSONObject button = json.optJSONObject("shareButton");
        if (button != null) {
            info.shareButtonInfo = new ShareButtonInfo();
            info.shareButtonInfo.imageName = button.optString("image", null);
            info.shareButtonInfo.url = button.optString("url", null);
        }
    }
}
