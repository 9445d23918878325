/*
 * A process-wide singleton, created eagerly when the class loads.
 */
package unnamed;

import java.io.File;

/**
 * The pictures the editor keeps while the user works (CodecConstants.tempImagePath).
 */
public class ImageCacheManager {
    static final ImageCacheManager instance = new ImageCacheManager();

    public static ImageCacheManager getInstance() {
        return instance;
    }

    /** Deletes the kept pictures, once the user is done with them. */
    public void clear() {
        // listFiles returns null when the folder is missing, so nothing happens then. Only direct
        // entries are deleted, failed deletes are ignored, and the folder itself is kept.
        File[] files = new File(CodecConstants.tempImagePath).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
