/*
 * Keeps one process-wide picture that the editing screens share, with ways to make it current and
 * write a copy of it. Every read and write of the picture goes through synchronized accessors on
 * the single instance. saveImage writes on a new thread and reports back on the main looper.
 * saveBitmap and saveBitmaps write on the caller's thread. commitEditBitmap only swaps the picture
 * and notifies on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * The picture being edited. The editor hub puts the opened photo here; each tool reads it, and
 * commits its result back when the user accepts.
 */
public class AppSession {
    /**
     * Created lazily by getInstance and never reset, so the picture outlives the screens that set
     * it until release clears it.
     */
    static AppSession instance;
    Bitmap currentBitmap;

    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    public synchronized Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    /** Lets go of the picture once the user is done with it. */
    public synchronized void release() {
        currentBitmap = null;
    }

    public synchronized void setCurrentBitmap(Bitmap bitmap) {
        currentBitmap = bitmap;
    }

    /**
     * Makes bitmap the picture being edited, writes a copy to the editor's folder off the UI
     * thread, and reports the copy's path (null when it could not be written) on the UI thread.
     */
    public void saveImage(Bitmap bitmap, ImageSaveCallback callback) {
        // The picture becomes current before the write starts, so readers see it even when the
        // write fails.
        setCurrentBitmap(bitmap);
        // Bound to the main looper, so the callback lands on the UI thread whichever thread called
        // saveImage.
        Handler ui = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path;
                try {
                    path = ImageSaver.saveBitmap(CodecConstants.tempImagePath, bitmap);
                } catch (IOException e) {
                    path = null;
                }
                // Copied to a final local so the posted runnable can capture it, since path is
                // assigned on two branches; null stands for a failed write.
                final String saved = path;
                ui.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.imageSaved(saved);
                    }
                });
            }
        }).start();
    }

    /**
     * Takes a tool's accepted result as the picture being edited, then lets the tool close.
     */
    public void commitEditBitmap(EditCloseListener listener, Bitmap bitmap, Activity activity) {
        setCurrentBitmap(bitmap);
        // The listener always runs on the UI thread and after the picture is set, even when this
        // is called from a worker.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onEditClosed();
            }
        });
    }

    /**
     * Makes bitmap the picture being edited and writes a copy to the editor's folder, on the
     * calling thread; false when the copy could not be written.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        setCurrentBitmap(bitmap);
        try {
            // The written path is dropped; only success or failure reaches the caller.
            ImageSaver.saveBitmap(CodecConstants.tempImagePath, bitmap);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes a copy of each picture to the editor's folder; false when one could not be written. */
    public boolean saveBitmaps(List<Bitmap> bitmaps) {
        // Stops at the first failed write: earlier pictures stay written and later ones are
        // skipped. Unlike saveBitmap, the current picture is left as it was. An empty list returns
        // true.
        try {
            for (Bitmap bitmap : bitmaps) {
                ImageSaver.saveBitmap(CodecConstants.tempImagePath, bitmap);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
