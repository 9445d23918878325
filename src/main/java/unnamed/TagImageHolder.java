/*
 * Run as a background job: it reads the current picture from the app session, then posts a
 * TagBitmapUpdater carrying it to the owner's activity, so the views are touched only on the UI
 * thread.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Fetches the picture being edited off the UI thread and hands it to the tag screen.
 */
class TagImageHolder implements Runnable {
    final PhotoLayoutListener owner;

    TagImageHolder(PhotoLayoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Bitmap photo = AppSession.getInstance().getCurrentBitmap();
        owner.activity.runOnUiThread(new TagBitmapUpdater(this, photo));
    }
}
