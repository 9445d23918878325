package unnamed;

import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import com.brinedor.comlib.util.ImageCache;

/**
 * A thumbnail loader: loadImage shows the picture for some data in an image view. With an
 * ImageCache added it keeps what it made; while a list flings (setPauseWork) the loaders wait.
 */
public abstract class ImageWorker {
    private static final Object pauseLock = new Object();
    private static boolean pauseWork;
    protected ImageCache imageCache;

    public abstract void loadImage(Object data, ImageView imageView);

    /** The fragment manager would keep the cache across a rotation; these screens keep one orientation. */
    public void addImageCache(FragmentManager fragmentManager, ImageCacheConfig config) {
        imageCache = new ImageCache(config);
    }

    public static void setPauseWork(boolean pause) {
        synchronized (pauseLock) {
            pauseWork = pause;
            if (!pause) {
                pauseLock.notifyAll();
            }
        }
    }

    protected static void waitWhilePaused() {
        synchronized (pauseLock) {
            while (pauseWork) {
                try {
                    pauseLock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
