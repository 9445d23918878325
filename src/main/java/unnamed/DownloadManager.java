/*
 * A single eagerly created instance; download gives each request a new DownloadTask, so several
 * can run at once and none can be cancelled from here.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

/**
 * Material downloads; removeAllDownloadInfo forgets every downloaded material (OnlineResManager's
 * store), as the library's manage screen forgets one.
 */
public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();

    public static DownloadManager getInstance() {
        return instance;
    }

    /** Fetches a material's file (zipUrl); the callback hears how it goes. */
    public void download(TResInfo info, DownloadCallback3 callback) {
        // The application context is passed, so no activity is held by the download; info.zipUrl
        // must be set.
        new DownloadTask().execute(CalmedexApplication.appContext, info.zipUrl, callback);
    }

    public void removeAllDownloadInfo() {
        // Goes through every resource type, so all kinds of downloaded material are forgotten in
        // one call.
        for (EOnlineResType type : EOnlineResType.values()) {
            for (TResInfo info : OnlineResManager.getInstance().getDownloaded(type)) {
                OnlineResManager.getInstance().removeDownloaded(type, info);
            }
        }
    }
}
