/*
 * Reads an audio file's duration through Android's MediaMetadataRetriever and turns every failure
 * into 0.
 */
package unnamed;

import android.media.MediaMetadataRetriever;

/**
 * Reads a music file's length.
 */
public class MusicUtil {
    /** The length in milliseconds, 0 when the file can't be read. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // extractMetadata gives decimal text or null. Null becomes 0, and text that won't
            // parse throws NumberFormatException, a RuntimeException, which also gives 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // The retriever is released on every path, and an error while releasing is swallowed
            // so it can't replace the returned value.
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
    }
}
