/*
 * Keeps one process-wide list of sticker groups, filled from the bundled config the first time
 * getInstance is called. Because loadLocal runs first, removing with clearTypes and appending with
 * addType keeps the built-in groups ahead of the online ones. findSticker searches the whole list
 * in that order.
 */
package unnamed;

import com.brinedor.tiezhicam.VideoStickerInfo;
import com.calmedex.application.CalmedexApplication;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The sticker camera's groups of stickers: the built-in ones (assets/videosticker/config.json)
 * and, once the server has answered, the online ones, which replace the online ones before.
 */
public class VideoStickerManager {
    private static VideoStickerManager instance;
    /**
     * Built-in groups come first, in config order.
     */
    public final ArrayList<VideoStickerType> stickerTypes = new ArrayList<VideoStickerType>();

    public static synchronized VideoStickerManager getInstance() {
        if (instance == null) {
            instance = new VideoStickerManager();
            // Filling the list inside the synchronized getInstance means no caller receives the
            // instance before the built-in groups are in.
            instance.loadLocal();
        }
        return instance;
    }

    void loadLocal() {
        try (InputStream in = CalmedexApplication.appContext.getAssets().open("videosticker/config.json")) {
            // The groups sit under the top-level data array; any read or parse failure is printed
            // and leaves the list as far as it had got.
            JSONArray list = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("data");
            for (int i = 0; i < list.length(); i++) {
                VideoStickerType type = VideoStickerConfigLoader.parse(list.getJSONObject(i), true);
                if (type != null) {
                    stickerTypes.add(type);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Drops the online groups; the built-in ones stay. */
    public synchronized void clearTypes() {
        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked.
        for (int i = stickerTypes.size() - 1; i >= 0; i--) {
            if (!stickerTypes.get(i).isLocal) {
                stickerTypes.remove(i);
            }
        }
    }

    public synchronized void addType(VideoStickerType type) {
        stickerTypes.add(type);
    }

    /** The list changed: nothing keeps a copy, the screens read stickerTypes again. */
    public void notifyUpdated() {
    }

    /**
     * Returns the first sticker with that resId across all groups, built-in first, or null when
     * none matches.
     */
    public synchronized VideoStickerInfo findSticker(int resId) {
        for (VideoStickerType type : stickerTypes) {
            for (VideoStickerInfo info : type.stickers) {
                if (info.resId == resId) {
                    return info;
                }
            }
        }
        return null;
    }
}
