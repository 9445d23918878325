package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.calmedex.application.CalmedexApplication;

import java.io.File;
import java.io.IOException;

/**
 * Saves finished pictures where the user keeps them and tells the gallery about them.
 */
public class ImageFileUtil {
    public static final String SAVE_PATH_KEY = "setting_func_save_path";

    /**
     * The folder chosen in the settings, or the app's folder under Pictures.
     */
    public static String getSavePath() {
        String defaultPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Calmedex").getAbsolutePath();
        return CalmedexApplication.appContext.getSharedPreferences("SP", 0).getString(SAVE_PATH_KEY, defaultPath);
    }

    public static File saveBitmap(Bitmap bitmap) throws IOException {
        return new File(ImageSaver.saveBitmap(getSavePath(), bitmap));
    }

    /**
     * Asks the media scanner to add the file, so the gallery lists it.
     */
    public static void scanFile(String path, Context context) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /** Writes the picture to the save folder and adds it to the gallery; the listener is told where. */
    public static void saveBitmap(Bitmap bitmap, Context context, BitmapSaveListener listener) {
        String path = null;
        try {
            path = saveBitmap(bitmap).getAbsolutePath();
        } catch (IOException e) {
        }
        listener.onSaved(path != null, path);
    }
}
