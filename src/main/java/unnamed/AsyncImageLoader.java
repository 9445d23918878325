/*
 * Fills image views with pictures fetched off the UI thread, using the cache and pause state of
 * ImageWorker. loadImage tags the view with the data's key and tries the memory cache at once.
 * Otherwise it queues a job that waits while paused, tries the full cache, then calls
 * processBitmap and stores the result. The picture is posted back only if the view's tag still
 * matches, so a reused row never shows a stale icon.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads icons off the UI thread into image views: processBitmap turns the data into a picture
 * (the base loads a URL or a file), scaled to fit the target size. A view that meanwhile shows
 * other data is left alone.
 */
public class AsyncImageLoader extends ImageWorker {
    /**
     * Shared by all loaders, so at most two pictures load at a time across every instance.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    protected final Context mContext;
    protected final int mTargetSize;

    public AsyncImageLoader(Context context, int targetSize) {
        mContext = context;
        mTargetSize = targetSize;
    }

    public void loadImage(final Object data, final ImageView imageView) {
        final String key = getImageUrl(data);
        // The tag records which data the view should show now; the worker checks it before
        // drawing.
        imageView.setTag(key);
        // Only the memory cache is asked here, on the UI thread; the disk cache is read by the worker.
        Bitmap cached = mImageCache == null ? null : mImageCache.getBitmapFromMemCache(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        executor.execute(new Runnable() {
            public void run() {
                try {
                    waitWhilePaused();
                } catch (InterruptedException e) {
                    // An interrupted wait drops the job, and the view keeps what it showed.
                    return;
                }
                Bitmap kept = mImageCache == null ? null : mImageCache.getBitmap(key);
                final Bitmap bitmap = kept != null ? kept : processBitmap(data);
                // Only freshly made pictures are added, so a cache hit isn't stored again.
                if (kept == null && bitmap != null && mImageCache != null) {
                    mImageCache.addBitmap(key, bitmap);
                }
                imageView.post(new Runnable() {
                    public void run() {
                        // A null picture leaves the view unchanged. A tag that no longer matches
                        // means the view was given other data meanwhile.
                        if (bitmap != null && key.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /** The picture at a URL or file path (data as text), scaled to the target size; null when unreadable. */
    protected Bitmap processBitmap(Object data) {
        String path = String.valueOf(data);
        Bitmap bitmap = null;
        try {
            // Any text starting with http, https included, goes over the network. Anything else
            // must name an existing file, or the result is null.
            if (path.startsWith("http")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                connection.setConnectTimeout(20000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else if (new java.io.File(path).isFile()) {
                bitmap = BitmapFactory.decodeFile(path);
            }
        } catch (Exception e) {
            return null;
        }
        // Only wider pictures shrink, keeping the aspect ratio: 800x600 at target 200 becomes
        // 200x150. Narrower ones, or a target of 0 or less, pass unchanged.
        if (bitmap != null && mTargetSize > 0 && bitmap.getWidth() > mTargetSize) {
            bitmap = Bitmap.createScaledBitmap(bitmap, mTargetSize, bitmap.getHeight() * mTargetSize / bitmap.getWidth(), true);
        }
        return bitmap;
    }

    /** What tells one image's data from another's. */
    protected String getImageUrl(Object data) {
        return String.valueOf(data);
    }
}
