/*
 * Keeps one shared instance holding a map from resource id to running download task; startDownload
 * adds the task, and every end, good or bad, goes through finish, which removes the entry and
 * broadcasts the result within the app's own package. On success the zip bytes are unpacked into
 * the sticker's folder, that folder's config is read back, and the VideoStickerInfo passed in is
 * updated in place, so the list sees the sticker as present.
 */
package unnamed;

import android.content.Intent;

import com.brinedor.tiezhicam.VideoStickerInfo;
import com.calmedex.application.CalmedexApplication;

import java.io.File;
import java.util.HashMap;

/**
 * Downloads the sticker camera's online stickers (their zip, unpacked into files/videosticker/
 * <resId>/) one task per sticker, and announces each end with ACTION_VIDEO_STICKER (EXTRA_TYPE:
 * the resId, EXTRA_FLAG: whether it worked).
 */
public class StickerDownloadManager {
    public static final String ACTION_VIDEO_STICKER = "com.calmedex.activity.ACTION_VIDEO_STICKER";
    public static final String EXTRA_TYPE = "resId";
    public static final String EXTRA_FLAG = "success";
    private static StickerDownloadManager instance;
    /**
     * Keyed by the sticker's resId; an entry lives from startDownload until finish or release, and
     * its presence is what blocks a second download of the same sticker.
     */
    final HashMap<Integer, DownloadTask> tasks = new HashMap<Integer, DownloadTask>();

    /**
     * Synchronized so that callers arriving together still end up sharing one instance.
     */
    public static synchronized StickerDownloadManager getInstance() {
        if (instance == null) {
            instance = new StickerDownloadManager();
        }
        return instance;
    }

    public static File folderFor(int resId) {
        return new File(CalmedexApplication.appContext.getFilesDir(), "videosticker/" + resId);
    }

    public boolean isDownloading(int resId) {
        return tasks.containsKey(resId);
    }

    public void startDownload(final VideoStickerInfo info) {
        // A repeated start for a sticker already downloading is ignored, so each resId has at most
        // one task.
        if (isDownloading(info.resId)) {
            return;
        }
        DownloadTask task = new DownloadTask();
        // Put in the map before execute, so isDownloading is already true while the request runs.
        tasks.put(info.resId, task);
        task.execute(CalmedexApplication.appContext, info.zipUrl, new DownloadCallback3() {
            public void onStart() {
            }

            public void onProgress(long current, long total) {
            }

            public void onFailure(int statusCode, String errorResponse) {
                finish(info.resId, false);
            }

            public void onSuccess(int statusCode, byte[] data) {
                File folder = folderFor(info.resId);
                StickerBaseInfo base = null;
                try {
                    ZipUtils.unzipBytes(data, folder);
                    base = StickerBaseInfo.load(folder);
                } catch (java.io.IOException e) {
                    // A failed unpack deletes the partly written folder and leaves base null, so
                    // the failure is broadcast.
                    OnlineResManager.deleteTree(folder);
                }
                if (base != null) {
                    info.baseInfo = base;
                    // Keeps the sticker's earlier icon when its config names none.
                    info.icon = base.iconPath != null ? base.iconPath : info.icon;
                    // needLoad false makes a later tap on the item select the sticker instead of
                    // downloading it again.
                    info.needLoad = false;
                }
                finish(info.resId, base != null);
            }
        });
    }

    void finish(int resId, boolean success) {
        tasks.remove(resId);
        // setPackage keeps the broadcast inside this app; receivers read EXTRA_TYPE as an int and
        // EXTRA_FLAG as a boolean.
        CalmedexApplication.appContext.sendBroadcast(new Intent(ACTION_VIDEO_STICKER).putExtra(EXTRA_TYPE, resId)
                .putExtra(EXTRA_FLAG, success).setPackage(CalmedexApplication.appContext.getPackageName()));
    }

    /** The camera closed: downloads still running are dropped. */
    public void release() {
        // Each running task is cancelled, then the whole map is emptied at once, so isDownloading
        // is false for every sticker afterwards.
        for (DownloadTask task : tasks.values()) {
            task.cancel();
        }
        tasks.clear();
    }
}
