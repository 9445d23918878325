/*
 * Process-wide singleton that starts free-style downloads, one DownloadTask per call. It keeps the
 * running tasks in a list until each task's callback removes it on success or failure.
 */
package unnamed;

import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;

public class FreeStyleDownloadManager
{
    private static FreeStyleDownloadManager instance = null;

    /**
     * Double-checked lazy creation; the lock is taken only while no instance exists yet.
     */
    public static FreeStyleDownloadManager getInstance()
    {
        if (instance == null)
        {
            synchronized (FreeStyleDownloadManager.class)
            {
                if (instance == null)
                {
                    instance = new FreeStyleDownloadManager();
                }
            }
        }

        return instance;
    }

    private FreeStyleDownloadManager()
    {
    }

    private ArrayList<DownloadTask> downloadTasks;// 正在进行的下载任务

    /**
     * A null or empty zipUrl returns without starting a task and without notifying the listener.
     * Repeated calls start separate tasks. Each task is listed before execute, so its callback's
     * removeTask can find it.
     */
    public void download(TResInfo resinfo, FreeStyleDownloadListener listener)
    {
        String url = resinfo.zipUrl;
        if (url == null || url.length() == 0)
        {
            return;
        }
        DownloadTask downloadTask = new DownloadTask();
        if (downloadTasks == null)
        {
            downloadTasks = new ArrayList<DownloadTask>(3);
        }
        downloadTasks.add(downloadTask);

        FreeStyleDownloadCallback callback = new FreeStyleDownloadCallback(this, listener,
               resinfo, downloadTask);
        downloadTask.execute(CalmedexApplication.appContext, url, callback);

    }

    /**
     * Null, unknown or already-removed tasks are ignored.
     */
    final void removeTask(DownloadTask downloadTask)
    {
        if (downloadTask != null && downloadTasks != null && downloadTasks.size() > 0
                && downloadTasks.contains(downloadTask))
        {
            downloadTasks.remove(downloadTask);
        }
    }
}
