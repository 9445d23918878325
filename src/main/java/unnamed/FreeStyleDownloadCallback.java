/*
 * Relays one DownloadTask's events for a free style to the caller's listener, and on success turns
 * the downloaded zip into a style through FreeStyleParser. Both onFailure and onSuccess remove the
 * task from the manager, so its list only holds downloads that are still running.
 */
package unnamed;

import android.util.Log;

import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TResInfo;

class FreeStyleDownloadCallback implements DownloadCallback3
{
    final FreeStyleDownloadListener listener;
    final FreeStyleDownloadManager manager;
    final TResInfo resinfo;
    final DownloadTask task;
    
    FreeStyleDownloadCallback(FreeStyleDownloadManager manager,FreeStyleDownloadListener listener,TResInfo resinfo,
            DownloadTask downloadTask)
    {
        this.manager = manager;
        this.listener = listener;
        this.resinfo = resinfo;
        this.task = downloadTask;
    }

    @Override
    public void onStart()
    {
        Log.v("TFreeStyleDownloadManager", "TFreeStyleDownloadManageronStart");
        if (listener != null)
        {
            listener.onStart(resinfo);
        }
    }

    @Override
    public void onProgress(long curr, long total)
    {
        // Requiring total > 0 avoids dividing by zero when the size is unknown; for example, 300
        // of 1200 bytes is reported as 0.25.
        if (listener != null && total > 0)
        {
            float progress = ((float) curr) / total;
            if (listener != null)
            {
                listener.onProgress(resinfo, progress);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage)
    {
        Log.v("TFreeStyleDownloadManager", "TFreeStyleDownloadManageronFailure");
        if (listener != null)
        {
            listener.onFailure(resinfo);
        }
        manager.removeTask(task);
    }

    @Override
    public void onSuccess(int statusCode, byte[] data)
    {
        Log.v("TFreeStyleDownloadManager", "TFreeStyleDownloadManager onSuccess");
        // Parsing runs even when there is no listener.
        TPhotoFreeComposeStyleInfo info = FreeStyleParser.parseFreeStyleFromZip(data, resinfo.resId);
        if (listener != null)
        {

            if (info != null)
            {

                info.setResType(EResType.NETWORK);

                EventLogger.getInstance().getFreeStyleManager().filterDownloadFinished(info);
                listener.onSuccess(info);
            }
            else
            {
                // A null parse result is reported to the listener as a failure, even though the
                // download itself succeeded.
                listener.onFailure(resinfo);
            }
        }
        manager.removeTask(task);
    }
}
