/*
 * Saves the current collage in the background. The first existing fragment, checked in the order
 * fixed, free, link, supplies the result bitmap; for fixed or free it also sets the style and 4:3
 * flags on the activity. Without a link fragment the bitmap goes through ImageSaver to the temp
 * image path. With one, it goes through ImageFileUtil to a File. Success and failure each continue
 * on the UI thread.
 */
package unnamed;

import com.crashlytics.android.Crashlytics;
import com.calmedex.service.collage.FixComposeResourceManager.FixComposeType;
import com.calmedex.service.material.TComposeFreeStyleManager.FreeComposeType;

import java.io.File;

class SaveRunnable implements Runnable {
    final SaveClickListener owner;

    SaveRunnable(SaveClickListener saveClickListener) {
        owner = saveClickListener;
    }

    public void run() {
        // Fixed wins if more than one fragment exists.
        if (owner.activity.fixFragment != null) {
            owner.activity.isFixStyle = true;
            owner.activity.isRatio43 = owner.activity.fixComposeType == FixComposeType.COMPOSE_43;
            owner.activity.resultBitmap = owner.activity.fixFragment.getResultBitmap();
        } else if (owner.activity.freeFragment != null) {
            owner.activity.isFixStyle = false;
            owner.activity.isRatio43 = owner.activity.freeComposeType == FreeComposeType.COMPOSE_43;
            owner.activity.resultBitmap = owner.activity.freeFragment.getResultBitmap();
        } else if (owner.activity.linkFragment != null) {
            // The link branch leaves isFixStyle and isRatio43 unchanged.
            owner.activity.resultBitmap = owner.activity.linkFragment.getResultBitmap();
        }
        // The save path depends only on linkFragment, so when a link fragment exists alongside a
        // fixed or free one, that fragment's bitmap is still written with ImageFileUtil.
        if (owner.activity.linkFragment == null) {
            try {
                String jpgCachePath = ImageSaver.saveBitmap(CodecConstants.tempImagePath, owner.activity.resultBitmap);
                // Results go back through runOnUiThread because this code runs on a worker thread.
                owner.activity.runOnUiThread(new ResultStringPoster(this, jpgCachePath));
            } catch (Exception e) {
                e.printStackTrace();
                // Failures are printed and sent to the crash reporter before the bitmap cleanup is
                // posted.
                Crashlytics.logException(e);
                owner.activity.runOnUiThread(new RecycleOnFailure(this));
            }
        } else {
            try {
                File file = ImageFileUtil.saveBitmap(owner.activity.resultBitmap);
                owner.activity.runOnUiThread(new FilePoster(this, file));
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                owner.activity.runOnUiThread(new RecycleOnError(this));
            }
        }
    }
}
