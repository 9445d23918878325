/*
 * Resolves the save folder from shared preferences and writes through ImageSaver, with three ways
 * in. A direct save throws on failure. A listener save reports success and the path on the
 * caller's thread. A background save scans the file and opens the share screen. Only saveAndShare
 * leaves the calling thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.calmedex.activity.NewPhotoShareActivity;
import com.calmedex.activity.R;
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
        // The default is computed on every call but used only when the key is absent.
        String defaultPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Calmedex").getAbsolutePath();
        // Reads the preferences file "SP" in mode 0, which is private.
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

    /** Writes the picture to the save folder; the listener is told where (and asks the gallery to list it). */
    public static void saveBitmap(Bitmap bitmap, Context context, BitmapSaveListener listener) {
        String path = null;
        try {
            // An IOException is swallowed; path stays null, so the listener gets false and null.
            path = saveBitmap(bitmap).getAbsolutePath();
        } catch (IOException e) {
        }
        listener.onSaved(path != null, path);
    }

    /**
     * Writes the picture where the settings say and tells the gallery, off the UI thread; back on
     * it, done runs, then the share screen opens on the file (or a toast says it failed).
     */
    public static void saveAndShare(final Activity activity, final Bitmap bitmap, final Runnable done) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File saved;
                try {
                    saved = saveBitmap(bitmap);
                    // The scan runs only after a successful write; a failed write skips it.
                    scanFile(saved.getAbsolutePath(), activity);
                } catch (IOException e) {
                    saved = null;
                }
                final File file = saved;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // done always runs first, whether the save succeeded or failed, before the
                        // toast or the share screen.
                        done.run();
                        if (file == null) {
                            Toast.makeText(activity, R.string.IDS_Process_Failed, Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(activity, NewPhotoShareActivity.class);
                            // The share screen receives the file as a file URI string.
                            intent.putExtra(NewPhotoShareActivity.ImageUriToShare, Uri.fromFile(file).toString());
                            activity.startActivity(intent);
                        }
                    }
                });
            }
        }).start();
    }
}
