/*
 * Answers media-store queries from a static list of photo files that tests fill. Query() copies
 * the list and sorts it by file modification time when the sort order asks for DATE_ADDED. It then
 * builds a MatrixCursor holding only the requested columns. Inserts, updates and deletes change
 * nothing. The nested Images class replaces MediaStore.Images.Media.getBitmap so that a picked
 * photo is decoded from its actual bytes.
 */
package com.calmedex.activity;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's media store, as far as the app's photo pickers ask it: the photos the user named,
 * with their files' dates.
 */
public class MediaStoreStandIn extends ContentProvider {
    /**
     * Static, so tests add files without reaching the provider instance; nothing in this class
     * ever clears it.
     */
    static final List<File> photos = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Sorting a copy keeps the shared list in the order tests added it.
        List<File> files = new ArrayList<>(photos);
        // Only a DATE_ADDED ordering is honoured; selection, arguments and any other order are
        // ignored, so every photo is always returned.
        if (sortOrder != null && sortOrder.startsWith(MediaStore.Images.Media.DATE_ADDED)) {
            files.sort(Comparator.comparingLong(File::lastModified));
            // For example, "date_added DESC" gives newest first; any other DATE_ADDED suffix keeps
            // oldest first.
            if (sortOrder.endsWith("DESC")) {
                java.util.Collections.reverse(files);
            }
        }
        // The projection must be non-null: its length sizes every row.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < files.size(); i++) {
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                switch (projection[c]) {
                    case MediaStore.Images.Media._ID:
                        // Ids are 1-based positions after sorting, so the same file can get
                        // another id under a different order.
                        row[c] = (long) i + 1;
                        break;
                    case MediaStore.Images.Media.DATA:
                        row[c] = files.get(i).getAbsolutePath();
                        break;
                    case MediaStore.Images.Media.DATE_ADDED:
                        // Milliseconds become whole seconds, e.g. a lastModified of 1500 ms gives
                        // 1.
                        row[c] = files.get(i).lastModified() / 1000;
                        break;
                    default:
                        // Columns this class does not know are answered with null.
                        row[c] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    /**
     * The device's decoding of a picked photo (Robolectric's own getBitmap hands back a blank
     * one); named in robolectric.properties.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class Images {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                // decodeStream returns null for bytes that are not an image; try-with-resources
                // closes the stream either way.
                return BitmapFactory.decodeStream(in);
            }
        }
    }
}
