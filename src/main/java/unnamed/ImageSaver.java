/*
 * Two ways to write. save writes bytes that are already encoded and reports through a callback.
 * saveBitmap encodes a Bitmap at quality 95 into a new time-named file and throws on failure.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes pictures as JPEG files.
 */
public class ImageSaver {
    static final int JPEG_QUALITY = 95;
    private static final ImageSaver instance = new ImageSaver();

    public static ImageSaver getInstance() {
        return instance;
    }

    /** Writes the encoded picture to path; the callback gets the path, or null when it failed. */
    public boolean save(byte[] data, String path, ImageSaveCallback callback) {
        // The callback runs on the caller's thread in both outcomes, and the same result is also
        // returned.
        boolean saved = ZipUtils.writeBytesToFile(data, path);
        callback.imageSaved(saved ? path : null);
        return saved;
    }

    /**
     * Writes the bitmap to a new file in dir and returns the file's path.
     */
    public static String saveBitmap(String dir, Bitmap bitmap) throws IOException {
        File folder = new File(dir);
        // mkdirs runs only when the folder is missing. If it cannot be created, the save stops
        // with an IOException.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("can't create " + folder);
        }
        // The name comes from the current time in milliseconds.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        writeJpeg(bitmap, file);
        return file.getAbsolutePath();
    }

    static void writeJpeg(Bitmap bitmap, File file) throws IOException {
        // A null or recycled bitmap is refused before any file is opened.
        if (bitmap == null || bitmap.isRecycled()) {
            throw new IOException("no picture to write");
        }
        // try-with-resources closes the stream even when encoding fails or throws.
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("can't encode " + file);
            }
        }
    }
}
