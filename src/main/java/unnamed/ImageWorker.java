/*
 * Loader threads can call waitWhilePaused to block while setPauseWork(true) is in effect. A cache,
 * once added, stays in mImageCache for subclasses to use.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import com.brinedor.comlib.util.ImageCache;

/**
 * Puts pictures into image views without holding up the screen; what a picture is made from is
 * the subclass's (AsyncImageLoader). With a cache added, a picture loaded once is taken from it.
 */
public abstract class ImageWorker {
    protected ImageCache mImageCache;

    /** The cache serves this worker while it lives (the fragment manager is the screen's). */
    public void addImageCache(FragmentManager fragmentManager, ImageCacheConfig config) {
        // Each call builds a new cache from the config and replaces the previous one.
        mImageCache = new ImageCache(config);
    }

    public abstract void loadImage(Object data, ImageView imageView);

    private boolean mPauseWork;
    private final Object mPauseWorkLock = new Object();

    /** While paused (a list being flung), loading waits; it goes on when work resumes. */
    public void setPauseWork(boolean pauseWork) {
        synchronized (mPauseWorkLock) {
            mPauseWork = pauseWork;
            if (!mPauseWork) {
                // notifyAll wakes every waiting loader, not just one.
                mPauseWorkLock.notifyAll();
            }
        }
    }

    protected void waitWhilePaused() throws InterruptedException {
        synchronized (mPauseWorkLock) {
            // The loop rechecks the flag after each wake-up, so a spurious wake or a quick
            // re-pause keeps the thread waiting. An interrupt while waiting ends with an
            // InterruptedException.
            while (mPauseWork) {
                mPauseWorkLock.wait();
            }
        }
    }
}
