/*
 * read opens the file's EXIF and takes the original capture time, falling back to the general date
 * tag. Any failure leaves the date null and never throws to the caller.
 */
package com.calmedex.activity.link.model;

import android.media.ExifInterface;

/**
 * What a photo's EXIF says about it: when it was taken ("yyyy:MM:dd HH:mm:ss"), or null.
 */
public class TMetaInfo {
    String dateTime;

    public static TMetaInfo read(String path) {
        TMetaInfo info = new TMetaInfo();
        try {
            ExifInterface exif = new ExifInterface(path);
            info.dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            // A null date means the original-time tag is missing, so the general date tag is tried
            // next.
            if (info.dateTime == null) {
                info.dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
            }
        } catch (Exception e) {
            // no EXIF: no date
        }
        return info;
    }

    public String getDateTime() {
        return dateTime;
    }
}
