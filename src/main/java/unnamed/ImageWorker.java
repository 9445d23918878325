package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Loads pictures into image views off the UI thread, keeping them in memory and (if the config
 * says) on disk. Subclasses say how a picture is fetched.
 */
public abstract class ImageWorker {
    protected final Context context;
    ImageCacheConfig config;
    LruCache<String, Bitmap> memory;
    boolean pauseWork;
    final Handler ui = new Handler(Looper.getMainLooper());

    protected ImageWorker(Context context) {
        this.context = context;
    }

    protected abstract Bitmap processBitmap(String data);

    public void setImageCacheConfig(FragmentManager manager, ImageCacheConfig config) {
        this.config = config;
        memory = new LruCache<String, Bitmap>(Math.max(1, config.memoryCacheSize)) {
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /** While paused (a fling), no new picture is fetched. */
    public void setPauseWork(boolean pause) {
        pauseWork = pause;
    }

    public void loadImage(final String data, final ImageView view) {
        Bitmap cached = memory == null || data == null ? null : memory.get(data);
        view.setTag(data);
        if (cached != null || data == null || pauseWork) {
            view.setImageBitmap(cached);
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                final Bitmap bitmap = fetch(data);
                ui.post(new Runnable() {
                    public void run() {
                        if (bitmap != null && memory != null) {
                            memory.put(data, bitmap);
                        }
                        if (data.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    /** Data that is no text (a material, ...) is loaded by its text. */
    public void loadImage(Object data, ImageView view) {
        loadImage(String.valueOf(data), view);
    }

    Bitmap fetch(String data) {
        File disk = config != null && config.useDiskCache
                ? new File(config.diskCacheDir, Integer.toHexString(data.hashCode())) : null;
        if (disk != null && disk.exists()) {
            Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(disk.getPath());
            if (bitmap != null) {
                return bitmap;
            }
        }
        Bitmap bitmap = processBitmap(data);
        if (bitmap != null && disk != null) {
            disk.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(disk)) {
                bitmap.compress(config.compressFormat, 90, out);
            } catch (Exception e) {
                disk.delete();
            }
        }
        return bitmap;
    }
}
