package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the library's material icons (from the material server, or a file) at a given size.
 */
public class CollectionPhotoWorker extends ImageWorker {
    final int size;

    public CollectionPhotoWorker(Context context, int size) {
        super(context);
        this.size = size;
    }

    @Override
    protected Bitmap processBitmap(String data) {
        Bitmap bitmap = null;
        try {
            if (data.startsWith("http")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(data).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } else {
                bitmap = BitmapFactory.decodeFile(data);
            }
        } catch (Exception e) {
            return null;
        }
        return bitmap == null || size <= 0 ? bitmap : Bitmap.createScaledBitmap(bitmap, size, size, true);
    }
}
