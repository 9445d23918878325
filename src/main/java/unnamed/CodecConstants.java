/*
 * The path is built once, at class load, under the app's cache directory, so appContext must be
 * set before this class is first used.
 */
package unnamed;

import com.calmedex.application.CalmedexApplication;

import java.io.File;

/**
 * Where the editor keeps the pictures it hands between its screens.
 */
public class CodecConstants {
    public static final String tempImagePath = new File(CalmedexApplication.appContext.getCacheDir(), "proedit").getAbsolutePath();
}
