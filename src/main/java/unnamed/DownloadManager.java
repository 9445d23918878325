package unnamed;

import android.content.SharedPreferences;

import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

/**
 * The record of material downloads ("download_info" preferences: one entry per material);
 * removeAllDownloadInfo forgets every entry.
 */
public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();

    public static DownloadManager getInstance() {
        return instance;
    }

    SharedPreferences records() {
        return CalmedexApplication.appContext.getSharedPreferences("download_info", 0);
    }

    /** Fetches a material's file (zipUrl); the callback hears how it goes. */
    public void download(TResInfo info, DownloadCallback3 callback) {
        new DownloadTask().execute(CalmedexApplication.appContext, info.zipUrl, callback);
    }

    public void removeAllDownloadInfo() {
        records().edit().clear().apply();
    }
}
