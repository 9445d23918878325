/*
 * Stores text for each key as a UTF-8 file named by the key inside one folder. The folder is
 * created at construction and again before each write.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Supplier;

/**
 * A folder of the app's files that holds one kind of material.
 */
public class FileCache {
    private final File dir;

    public FileCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /** The folder name under the app's files. */
    public FileCache(Context context, String name) {
        this(new File(context.getFilesDir(), name));
    }

    /** The text kept under key, or what missing gives when there is none. */
    public Object get(String key, Supplier<?> missing) {
        try {
            return new String(Files.readAllBytes(new File(dir, key).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any read failure, a missing file included, gives the supplier's value instead of an
            // error.
            return missing.get();
        }
    }

    public void put(String key, String text) {
        try {
            dir.mkdirs();
            Files.write(new File(dir, key).toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write removes the key's file, so no partial text is read back later.
            remove(key);
        }
    }

    public void remove(String key) {
        // File.delete returns false for a missing file, so removing an absent key does nothing.
        new File(dir, key).delete();
    }

    public String getDirPath() {
        return dir.getAbsolutePath();
    }
}
