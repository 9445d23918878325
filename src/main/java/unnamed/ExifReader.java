/*
 * Opens the photo through the content resolver and reads two things with ExifInterface: the GPS
 * position, if present, and the raw date-time text. Keys are added only for values found, so a
 * photo with neither gives an empty map.
 */
package unnamed;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Reads a photo's EXIF data. The GPS position comes under "TAG_GPS_LATITUDE" and
 * "TAG_GPS_LONGITUDE" in decimal degrees (south and west negative), and only when the photo has
 * one.
 */
public class ExifReader {
    public static HashMap<String, String> readExif(Context context, Uri uri) throws IOException {
        HashMap<String, String> info = new HashMap<String, String>();
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null, which is turned into an IOException here.
        if (in == null) {
            throw new IOException("can't read " + uri);
        }
        try {
            ExifInterface exif = new ExifInterface(in);
            float[] latLong = new float[2];
            if (exif.getLatLong(latLong)) {
                info.put("TAG_GPS_LATITUDE", String.valueOf(latLong[0]));
                info.put("TAG_GPS_LONGITUDE", String.valueOf(latLong[1]));
            }
            String date = exif.getAttribute(ExifInterface.TAG_DATETIME);
            if (date != null) {
                info.put("TAG_DATETIME", date);
            }
        } finally {
            // Closed in a finally block, so the stream is released even when parsing throws.
            in.close();
        }
        return info;
    }
}
