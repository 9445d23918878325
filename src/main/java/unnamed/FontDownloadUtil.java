/*
 * Starts font downloads with the application context and reports them through a
 * FontDownloadCallback to one optional listener.
 */
package unnamed;

import com.calmedex.application.CalmedexApplication;

public class FontDownloadUtil {

    /**
     * FontDownloadCallback reads this field when events arrive, and it may stay null.
     */
    FontDownloadListener2 downloadListener;
    String logTag = "FontDownLoadUtil";

    public FontDownloadUtil() {
        super();
    }

    public void setDownloadListener(FontDownloadListener2 listener) {
        this.downloadListener = listener;
    }

    public void downloadFont(String url, int fontId) {
        // Each call gets a new task and callback, so each download keeps its own font id.
        DownloadTask task = new DownloadTask();
        FontDownloadCallback downloadCallback = new FontDownloadCallback(this, fontId);
        task.execute(CalmedexApplication.appContext, url, downloadCallback);
    }
}
