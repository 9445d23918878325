/*
 * Keeps the hidden album as numbered .dat files in a dot-folder on external storage. Each file
 * holds, through CryptoUtil with one fixed key, the photo's original path as a UTF string followed
 * by the photo's bytes. Every reader decrypts, reads or skips that path, then takes the rest.
 * importFile takes the next id and deletes the original, exportFile writes the photo back and
 * deletes the album copy, getItems lists the photos in id order, and decodeBitmap samples one for
 * display.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.calmedex.application.CalmedexApplication;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The secret album's files: each photo moved in is written encrypted to a hidden folder (with
 * .nomedia) as "<id>.dat", its original path inside, and the original is removed from the gallery.
 */
public class SecretFileManager {
    private static final String TAG = "SecretFileManager";
    private static final String KEY = "SECRET_KEY_PLACEHOLDER";
    private static SecretFileManager instance;

    /** One photo of the album. */
    public static class MediaItem {
        final int id;
        final String newpath;
        final String origPath;

        MediaItem(int id, String newpath, String origPath) {
            this.id = id;
            this.newpath = newpath;
            this.origPath = origPath;
        }

        public int getId() {
            return id;
        }

        public String getNewpath() {
            return newpath;
        }

        public String getOrigPath() {
            return origPath;
        }
    }

    static File dir() {
        return new File(Environment.getExternalStorageDirectory(), ".CalmedexSecret");
    }

    public static synchronized SecretFileManager getInstance() {
        if (instance == null) {
            instance = new SecretFileManager();
        }
        return instance;
    }

    File[] albumFiles() {
        // Only names made of digits followed by .dat count, so .nomedia and any other files are
        // skipped; listFiles gives null when the folder is missing or unreadable.
        File[] files = dir().listFiles((d, name) -> name.matches("\\d+\\.dat"));
        if (files == null) {
            return new File[0];
        }
        // Sorted numerically by id, so 10.dat comes after 9.dat, not after 1.dat as text order
        // would put it.
        Arrays.sort(files, (a, b) -> Integer.compare(idOf(a), idOf(b)));
        return files;
    }

    static int idOf(File file) {
        // The digits before the first dot, which the name filter ensures are present.
        return Integer.parseInt(file.getName().substring(0, file.getName().indexOf('.')));
    }

    public List<MediaItem> getItems() {
        List<MediaItem> items = new ArrayList<>();
        for (File file : albumFiles()) {
            // Only the stored original path is read here. A file whose stream fails with an
            // IOException is logged and left out, so the list can be shorter than the folder.
            try (DataInputStream in = new DataInputStream(CryptoUtil.decryptStream(KEY, new FileInputStream(file)))) {
                items.add(new MediaItem(idOf(file), file.getPath(), in.readUTF()));
            } catch (IOException e) {
                Log.e(TAG, "unreadable " + file, e);
            }
        }
        return items;
    }

    /** Moves the photo into the album; null when it can't be read or written. */
    public synchronized MediaItem importFile(String origPath) {
        File orig = new File(origPath);
        File[] files = albumFiles();
        // The next id is one more than the highest: files 1, 2 and 5 give 6, and an empty album
        // starts at 1. A freed id is reused only when it was the highest.
        int id = files.length == 0 ? 1 : idOf(files[files.length - 1]) + 1;
        File hidden = new File(dir(), id + ".dat");
        try {
            dir().mkdirs();
            new File(dir(), ".nomedia").createNewFile();
            try (InputStream in = new FileInputStream(orig);
                 DataOutputStream out = new DataOutputStream(CryptoUtil.encryptStream(KEY, new FileOutputStream(hidden)))) {
                out.writeUTF(orig.getAbsolutePath());
                in.transferTo(out);
            }
        } catch (IOException e) {
            Log.e(TAG, "import failed " + origPath, e);
            // A partly written encrypted file is removed so it won't be listed as an album item.
            hidden.delete();
            return null;
        }
        // The original is deleted only after its encrypted copy was fully written; its path is
        // then passed to scanFile.
        orig.delete();
        ImageFileUtil.scanFile(orig.getAbsolutePath(), CalmedexApplication.appContext);
        return new MediaItem(id, hidden.getPath(), orig.getAbsolutePath());
    }

    public boolean deleteFile(int id, String newpath) {
        return new File(newpath).delete();
    }

    /** Writes the photo back to where it came from and drops it from the album; null on failure. */
    public String exportFile(int id, String newpath, String origpath) {
        File target = new File(origpath);
        // Never overwrites: if something already exists at the original path, the export returns
        // null and the album copy stays.
        if (target.exists()) {
            return null;
        }
        target.getParentFile().mkdirs();
        try (DataInputStream in = new DataInputStream(CryptoUtil.decryptStream(KEY, new FileInputStream(newpath)));
             OutputStream out = new FileOutputStream(target)) {
            in.readUTF();
            in.transferTo(out);
        } catch (IOException e) {
            Log.e(TAG, "export failed " + newpath, e);
            // A partly written target is removed; the album file stays for another try.
            target.delete();
            return null;
        }
        new File(newpath).delete();
        return target.getPath();
    }

    /** The album photo, decoded no larger than about width x height. */
    public Bitmap decodeBitmap(String newpath, int width, int height) {
        byte[] data;
        try (DataInputStream in = new DataInputStream(CryptoUtil.decryptStream(KEY, new FileInputStream(newpath)))) {
            in.readUTF();
            // The decrypted photo is held in memory once and decoded twice: first for its bounds
            // only, then as sampled pixels.
            data = in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // The sample size comes from BitmapUtils.sampleSize, comparing the real size with the
        // requested width and height.
        options.inSampleSize = BitmapUtils.sampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
