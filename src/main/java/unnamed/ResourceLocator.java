package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the beauty engine keeps its files (the camera's photo among them).
 */
public class ResourceLocator {
    public static File locate(Context context) {
        File dir = new File(context.getFilesDir(), "FotobeautyEngineResource");
        dir.mkdirs();
        return dir;
    }
}
