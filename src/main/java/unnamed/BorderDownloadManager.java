/*
 * Lazily created singleton that starts border downloads. It keeps each started task in a list
 * until that task's BorderDownloadCallback removes it on success or failure.
 */
package unnamed;

import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;

public class BorderDownloadManager {
    private static BorderDownloadManager instance = null;
    /**
     * Created on the first download with room for three tasks; null until then.
     */
    private ArrayList<DownloadTask> pendingTasks;

    private BorderDownloadManager() {
    }

    public static BorderDownloadManager getInstance() {
        // The second null check inside the lock keeps two racing callers from both creating an
        // instance.
        if (instance == null) {
            synchronized (BorderDownloadManager.class) {
                if (instance == null) {
                    instance = new BorderDownloadManager();
                }
            }
        }
        return instance;
    }

    final void removeTask(DownloadTask task) {
        // Null tasks, unknown tasks and tasks already removed are ignored.
        if (task != null && this.pendingTasks != null && this.pendingTasks.size() > 0 && this.pendingTasks.contains(task)) {
            this.pendingTasks.remove(task);
        }
    }

    public void download(TResInfo res, BorderDownloadListener2 listener) {
        // A null or empty zipUrl starts nothing and never calls the listener.
        String binUrl = res.zipUrl;
        if (binUrl != null) {
            if (binUrl.length() != 0) {
                DownloadTask task = new DownloadTask();
                if (this.pendingTasks == null) {
                    this.pendingTasks = new ArrayList(3);
                }
                this.pendingTasks.add(task);
                task.execute(CalmedexApplication.appContext, binUrl, new BorderDownloadCallback(this, listener, res, task));
            }
        }
    }
}
