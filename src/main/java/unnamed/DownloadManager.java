package unnamed;

import android.content.SharedPreferences;

import com.calmedex.application.CalmedexApplication;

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

    public void removeAllDownloadInfo() {
        records().edit().clear().apply();
    }
}
