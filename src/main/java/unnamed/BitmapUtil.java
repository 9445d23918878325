package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * Decoding pictures no larger than needed.
 */
public class BitmapUtil {

    /** The picture at path, scaled to lie within maxWidth x maxHeight (fit is the only way it decodes). */
    public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight, boolean fit) {
        return CropImagesTask.decode(Uri.fromFile(new File(path)), Math.min(maxWidth, maxHeight));
    }
}
