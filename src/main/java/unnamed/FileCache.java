package unnamed;

import java.io.File;

/**
 * A folder of the app's files that keeps one kind of downloaded material.
 */
public class FileCache {
    final File dir;

    public FileCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public String getDirPath() {
        return dir.getAbsolutePath();
    }
}
