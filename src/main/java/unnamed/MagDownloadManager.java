/*
 * A lazily created singleton downloads a magazine layout's pack through ResourceDownloader and
 * passes start, progress and failure on to the listener. When the data arrives, conf.json is read,
 * the pack is stored through OnlineResManager, and a new TPhotoComposeInfo is built from the
 * stored material plus the conf. composeInfoOf fills each field, with frame and color as helpers.
 * Wherever a key is missing or malformed, the field keeps the value a new TPhotoComposeInfo starts
 * with.
 */
package unnamed;

import android.graphics.Color;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.model.res.TResInfo;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads a magazine layout's pack, a zip of conf.json ({"imageCount", "width", "height",
 * "textBox": [left, top, right, bottom] shares of the page, "photo": four such a photo, "background",
 * "textColor", "text"}), icon.png and maybe cover.png, and keeps it with the library's downloads.
 */
public class MagDownloadManager {
    private static MagDownloadManager instance;

    /**
     * synchronized, so two threads calling at the same time cannot both create an instance.
     */
    public static synchronized MagDownloadManager getInstance() {
        if (instance == null) {
            instance = new MagDownloadManager();
        }
        return instance;
    }

    public void download(final TPhotoComposeInfo info, final PhotoComposeDownloadListener listener) {
        // downloadStart is always called first, before fetch, on the caller's thread.
        listener.downloadStart(info);
        ResourceDownloader.fetch(info, (res, progress) -> listener.downloadProgress(info, progress),
                () -> listener.downloadFailed(info), data -> {
            // A pack whose conf cannot be read is not stored. Both an unreadable conf and a failed
            // save return false to fetch, and downloadFinished is not called.
            JSONObject conf = BorderParser.readConf(data);
            TResInfo stored = conf == null ? null : OnlineResManager.getInstance().saveDownloaded(EOnlineResType.POSTER, info, data);
            if (stored == null) {
                return false;
            }
            // composeInfoOf keeps the stored material's type, NETWORK
            TPhotoComposeInfo downloaded = composeInfoOf(stored, conf);
            // The stored folder is searched for the optional cover.png; without one, overlayImage
            // is null.
            File cover = new File(stored.folderName, "cover.png");
            downloaded.overlayImage = cover.exists() ? cover.getAbsolutePath() : null;
            listener.downloadFinished(downloaded);
            return true;
        });
    }

    /** A layout from a material and the description of its page (a pack's conf, or the library's entry). */
    static TPhotoComposeInfo composeInfoOf(TResInfo res, JSONObject page) {
        TPhotoComposeInfo info = new TPhotoComposeInfo();
        info.resId = res.resId;
        info.name = res.name;
        info.icon = res.icon;
        info.zipUrl = res.zipUrl;
        info.version = res.version;
        info.otherAppStoreId = res.otherAppStoreId;
        info.dlUrl = res.dlUrl;
        info.needReviewing = res.needReviewing;
        info.needSharing = res.needSharing;
        info.shareStyleID = res.shareStyleID;
        info.wxdlShareInfo = res.wxdlShareInfo;
        info.sinadlShareInfo = res.sinadlShareInfo;
        info.folderName = res.folderName;
        info.setResType(res.getResType());
        // Each read uses the field's current value as its fallback, so a missing key keeps what a
        // new TPhotoComposeInfo starts with.
        info.imageCount = page.optInt("imageCount", info.imageCount);
        info.width = page.optInt("width", info.width);
        info.height = page.optInt("height", info.height);
        info.photoFrame = frame(page.optJSONArray("photo"), info.photoFrame);
        info.textFrame = frame(page.optJSONArray("textBox"), info.textFrame);
        // optString gives "" for a missing key. parseColor rejects "", so color returns the
        // fallback.
        info.backgroundColor = color(page.optString("background"), info.backgroundColor);
        info.textColor = color(page.optString("textColor"), info.textColor);
        info.text = page.optString("text", info.text);
        return info;
    }

    static float[] frame(JSONArray values, float[] fallback) {
        // The array must hold whole groups of four: 8 values give two rectangles, while 0 or 6
        // values keep the fallback.
        if (values == null || values.length() == 0 || values.length() % 4 != 0) {
            return fallback;
        }
        float[] frame = new float[values.length()];
        for (int i = 0; i < frame.length; i++) {
            // A slot that is not a number takes the fallback's matching coordinate at i % 4; for
            // example, slot 5 uses fallback[1]. fallback must hold at least four values, because
            // it is indexed on every pass.
            frame[i] = (float) values.optDouble(i, fallback[i % 4]);
        }
        return frame;
    }

    static int color(String text, int fallback) {
        try {
            // Accepts #RRGGBB, #AARRGGBB or a colour name Color knows. Anything else, including
            // null or "", returns the fallback.
            return Color.parseColor(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
