/*
 * Holds the AdLoadTask it reports for. Each finished page marks the task stopped, then notifies.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Ends an ad report's load when its page is in, and tells the task's listener.
 */
final class HtmlWebViewClient extends WebViewClient {
    private final AdLoadTask task;

    HtmlWebViewClient(AdLoadTask task) {
        this.task = task;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Stopped before the listener is told, so the listener sees the finished state.
        AdLoadTask.stopRunning(task, true);
        AdLoadTask.notifyListener(task);
    }
}
