package unnamed;

import java.io.File;

/**
 * A folder of the app's files that holds one kind of material.
 */
public class FileCache {
    private final File dir;

    public FileCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public String getDirPath() {
        return dir.getAbsolutePath();
    }
}
