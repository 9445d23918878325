/*
 * Returns the save folder from ImageFileUtil as a File, creating it first when it is missing.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the camera writes its videos: the save folder chosen in the settings.
 */
public class StorageUtil {
    public static File getOutputDir(Context context) {
        File dir = new File(ImageFileUtil.getSavePath());
        // mkdirs also creates any missing parent folders and does nothing when the folder already
        // exists.
        dir.mkdirs();
        return dir;
    }
}
