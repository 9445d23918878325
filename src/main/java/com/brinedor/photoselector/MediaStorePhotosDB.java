/*
 * Reads the file paths of the device's images from the media store, newest first, through one
 * shared instance that is made on first use.
 */
package com.brinedor.photoselector;

import android.database.Cursor;
import android.provider.MediaStore;

import com.calmedex.application.CalmedexApplication;

import java.util.ArrayList;

import unnamed.SelectedPhoto;

/**
 * The photos of the device's media store.
 */
public class MediaStorePhotosDB {

    public enum MediaSortMode {
        /** Newest first. */
        MediaSortMode_Date
    }

    static MediaStorePhotosDB instance;

    public static MediaStorePhotosDB getInstance() {
        if (instance == null) {
            instance = new MediaStorePhotosDB();
        }
        return instance;
    }

    public ArrayList<SelectedPhoto> getPhotoList(MediaSortMode mode) {
        ArrayList<SelectedPhoto> photos = new ArrayList<SelectedPhoto>();
        // Only the DATA column, the file path, is requested, sorted by DATE_ADDED descending, so
        // index 0 of the list is the most recently added image.
        Cursor cursor = CalmedexApplication.appContext.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor gives an empty list rather than an error.
        if (cursor == null) {
            return photos;
        }
        try {
            while (cursor.moveToNext()) {
                photos.add(new SelectedPhoto(cursor.getString(0)));
            }
        } finally {
            cursor.close();
        }
        return photos;
    }
}
