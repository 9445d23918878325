/*
 * Stores each entry as one file named by its key, in a directory made on first write. put writes
 * an absolute expiry time in milliseconds, then the JSON. getJsonObject reads it back, deletes an
 * expired file, and returns null on any failure.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

/**
 * JSON answers of the server kept in files for a while: each key is a file holding the time it
 * expires (first line) and the JSON. A missing, expired or unreadable entry reads as null.
 */
public class CacheManager {
    private final File dir;

    public CacheManager(File dir) {
        this.dir = dir;
    }

    private File file(String key) {
        return new File(dir, key);
    }

    /** Keeps the JSON under the key for saveTime seconds. */
    public void put(String key, JSONObject value, int saveTime) {
        dir.mkdirs();
        // Expiry is absolute: saving at 1,000,000 ms with saveTime 60 stores 1,060,000.
        // Multiplying by a long keeps long lifetimes from overflowing int.
        String text = (System.currentTimeMillis() + saveTime * 1000L) + "\n" + value;
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write deletes the partial file, so it can't be read back half written.
            file(key).delete();
        }
    }

    public JSONObject getJsonObject(String key) {
        try {
            String text = new String(Files.readAllBytes(file(key).toPath()), StandardCharsets.UTF_8);
            int cut = text.indexOf('\n');
            // A file without a newline makes substring throw, which the catch turns into null.
            if (Long.parseLong(text.substring(0, cut)) < System.currentTimeMillis()) {
                remove(key);
                return null;
            }
            // Everything after the first newline is the JSON, including any further newlines.
            return new JSONObject(text.substring(cut + 1));
        } catch (Exception e) {
            return null;
        }
    }

    public void remove(String key) {
        file(key).delete();
    }
}
