/*
 * Thin static wrappers over OnlineResManager for writing downloaded bytes and unpacking zips.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Writes downloaded bytes to a file and unpacks a zip into a folder in place of what it held (as OnlineResManager does).
 */
public class ZipUtils {
    /**
     * Returns false instead of throwing when the write fails with an IOException.
     */
    public static boolean writeBytesToFile(byte[] data, String path) {
        try {
            OnlineResManager.write(new File(path), data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void unzipFile(File zip, String destPath) throws IOException {
        unzipBytes(Files.readAllBytes(zip.toPath()), new File(destPath));
    }

    /** Unpacks zip bytes into dest in place of what it held. */
    public static void unzipBytes(byte[] data, File dest) throws IOException {
        // The old folder is removed first so files that are absent from the new zip do not linger;
        // mkdirs then recreates it empty for the unzip.
        OnlineResManager.deleteTree(dest);
        dest.mkdirs();
        OnlineResManager.unzip(data, dest);
    }
}
