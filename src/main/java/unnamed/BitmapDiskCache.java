/*
 * Stores bitmaps as files under one directory, which is chosen when the object is built, and reads
 * them back. That directory is the app's external files directory, or the internal cache directory
 * if the lookup fails, with a named subdirectory added. Keys passed to loadBitmap and saveBitmap
 * are appended to that root. If neither location exists, loading returns null and saving does
 * nothing. Both methods are synchronized on the instance, so a read and a write through the same
 * cache never overlap. Failures are logged to Crashlytics rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.crashlytics.android.Crashlytics;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapDiskCache {

    private String cacheDirPath = null;

    /**
     * Absolute path of the cache directory, set once in the constructor; null when neither storage
     * location was available.
     */
    private String rootPath;

    public BitmapDiskCache(Context context, String dirName) {
        this.rootPath = createRootDirectory(context, dirName);
    }

    /**
     * Returns base + "/" + dirPath and creates that directory with mkdirs; returns null only when
     * no base directory could be obtained.
     */
    protected String createRootDirectory(Context context, String dirPath) {
        String fileRoot = null;

        Context ctx = context.getApplicationContext();

        File rootDir = null;

        try {
            rootDir = ctx.getExternalFilesDir(null);
            if (rootDir != null && !rootDir.exists()) {
                rootDir.mkdir();
            }

            // When getExternalFilesDir returns null, this dereference throws a
            // NullPointerException, and the catch below turns that into the cache-directory
            // fallback.
            fileRoot = rootDir.getAbsolutePath();
        } catch (Exception e) {
            Crashlytics.logException(e);
            rootDir = ctx.getCacheDir();
            if (rootDir != null) {
                fileRoot = rootDir.getAbsolutePath();
            }
        }

        if (fileRoot != null) {
            // For example, a base of <files> and the dirPath youmakeup_root used by BitmapLoader
            // give <files>/youmakeup_root.
            fileRoot = fileRoot + "/" + dirPath;

            File archiveRoot = new File(fileRoot);
            archiveRoot.mkdirs();
        }

        return fileRoot;
    }

    /**
     * Maps a cache key to its file path, or to the empty string when there is no root; both
     * callers treat that empty string as "no cache".
     */
    private String resolvePath(String path) {
        if (rootPath == null) {
            return "";
        }

        return rootPath + "/" + path;
    }

    /**
     * Returns the decoded bitmap for the key, or null when there is no root, no file, a read
     * error, or data BitmapFactory cannot decode.
     */
    synchronized public Bitmap loadBitmap(String path) {
        Bitmap result = null;

        String archivePath = resolvePath(path);

        if (archivePath == null || archivePath.length() == 0) {
            return result;
        }

        File file = new File(resolvePath(path));

        BufferedInputStream iStream = null;
        ByteArrayOutputStream byteStream = null;
        try {
            if (!file.exists()) {
                return result;
            }

            iStream = new BufferedInputStream(new FileInputStream(file));
            byteStream = new ByteArrayOutputStream();

            // Copies the file in 4096-byte chunks into memory, then decodes all the bytes at once.
            byte[] buffer = new byte[4096];
            for (; ; ) {
                int bytesRead = iStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }

                byteStream.write(buffer, 0, bytesRead);
            }

            buffer = byteStream.toByteArray();
            result = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        } catch (Throwable e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            }

            if (byteStream != null) {
                try {
                    byteStream.close();
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            }
        }

        return result;
    }

    /**
     * Writes the bitmap as PNG, which is lossless, so the quality argument of 100 has no effect on
     * the output.
     */
    synchronized public void saveBitmap(String path, Bitmap toSave) {
        String archivePath = resolvePath(path);

        if (archivePath == null || archivePath.length() == 0) {
            return;
        }

        File file = new File(resolvePath(path));
        try {
            // createNewFile leaves an existing file alone, and FileOutputStream then truncates it,
            // so saving under a key that already exists replaces the old image.
            file.createNewFile();
            FileOutputStream ostream = new FileOutputStream(file);
            toSave.compress(Bitmap.CompressFormat.PNG, 100, ostream);
            ostream.flush();
            ostream.close();
        } catch (IOException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
