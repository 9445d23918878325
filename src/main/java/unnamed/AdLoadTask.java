/*
 * Loads an ad tracking URL for one event: run() picks the URL, startLoad stores it and sends
 * message 100 to a handler on the main looper, and notifyListener reports completion to the
 * listener. The running flag blocks a second load and is cleared when the network is down or when
 * attachWebViewClient finds no tagItem.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duapps.ad.b.a;

public final class AdLoadTask implements Runnable {
    public TagItem tagItem;
    public a adData;
    public a.a eventType;
    HtmlLoadListener listener;
    String url;
    private Context context;
    /**
     * Volatile so a change made on one thread is visible to others; while it is true, run() does
     * nothing.
     */
    volatile boolean running = false;
    private Handler handler = new HtmlLoadHandler(this, Looper.getMainLooper());

    static void attachWebViewClient(AdLoadTask task) {
        if (task.tagItem == null) {
            task.running = false;
        } else {
            task.tagItem.webView.setWebViewClient(new HtmlWebViewClient(task));
        }
    }

    static boolean stopRunning(AdLoadTask task, boolean loaded) {
        task.running = false;
        return false;
    }

    static void notifyListener(AdLoadTask task) {
        if (task.listener != null) {
            task.listener.onLoadFinished(task);
        }
    }

    public AdLoadTask(Context context, TagItem tagItem, a adData, a.a eventType, HtmlLoadListener htmlLoadListener) {
        this.context = context;
        this.tagItem = tagItem;
        this.adData = adData;
        this.eventType = eventType;
        if (tagItem != null) {
            tagItem.loading = false;
        }
        this.listener = htmlLoadListener;
    }

    private void startLoad(String targetUrl) {
        // With no network the URL is neither stored nor sent, and running goes back to false so
        // the task can run again later.
        if (!NetworkUtil.isNetworkAvailable(this.context)) {
            this.running = false;
            if (this.tagItem != null) {
                this.tagItem.loading = false;
            }
        } else {
            this.running = true;
            this.url = targetUrl;
            this.handler.sendEmptyMessage(100);
        }
    }

    @Override
    public final void run() {
        AdLogger.log("InMobiDataExecutor", " started");
        if (!this.running) {
            this.running = true;
            // Falls back to the event URL unless a click URL was loaded or the event needs no load
            boolean loadEventUrl = true;
            // Traced: Impression with s false loads the event URL; Click with t false loads b()
            // when s is false and the event URL when s is true; Click with t true, Impression with
            // s true and every other type load nothing and leave running true.
            if (this.eventType != a.a.Impression || this.adData.s) {
                if (this.eventType == a.a.Click && !this.adData.t) {
                    if (!this.adData.s) {
                        startLoad(this.adData.b());
                        loadEventUrl = false;
                    }
                } else {
                    loadEventUrl = false;
                }
            }
            if (loadEventUrl) {
                startLoad(this.adData.a(this.eventType));
            }
        }
    }
}
