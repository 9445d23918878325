/*
 * Runs once on an AsyncTask worker. It takes the shared mosaic semaphore, serialises the brush
 * list to JSON with Gson, and hands the text to the file manager under the mosaic type. It then
 * frees the semaphore.
 */
package unnamed;

import android.os.AsyncTask;

import com.brinedor.fotoproedit.activity.mosaic.TMosaicFileManager;
import com.brinedor.fotoproedit.activity.mosaic.TMosaicResInfo;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.FileManager;
import com.google.gson.Gson;

import java.util.List;

/**
 * Writes the list of downloaded mosaic brushes into the mosaic cache off the main thread, one
 * write at a time (TMosaicFileManager.semp).
 */
public class ArchiveTask extends AsyncTask<Void, Void, Void> {
    final TMosaicFileManager manager;
    private final List<TMosaicResInfo> infos;

    public ArchiveTask(TMosaicFileManager manager, List<TMosaicResInfo> infos) {
        this.manager = manager;
        this.infos = infos;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Uninterruptible, so the write still goes ahead if the worker is interrupted while
        // waiting.
        TMosaicFileManager.semp.acquireUninterruptibly();
        try {
            FileManager.getInstance().archiveFilterManger(EOnlineResType.MOSAIC, new Gson().toJson(infos));
        } finally {
            // Released in finally, so a failing write can't leave later writers blocked for good.
            TMosaicFileManager.semp.release();
        }
        return null;
    }
}
