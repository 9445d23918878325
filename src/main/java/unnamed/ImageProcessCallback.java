/*
 * Two callbacks per job: one as it begins, and one with the list of bitmaps it produced.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Told when a background image job starts and when its bitmaps are ready; requestCode is the one
 * the job was given.
 */
public interface ImageProcessCallback {
    void StartProcessing(int requestCode);

    void DidProcessed(ArrayList<Bitmap> bitmaps, int requestCode);
}
