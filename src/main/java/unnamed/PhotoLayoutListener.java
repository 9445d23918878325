/*
 * Acts only on the tag layer's first global layout and marks the activity dirty, so every later
 * layout returns at once.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

/**
 * The tag layer's first layout: from then on the photo can be fitted to it. A photo that came
 * first (direct-save mode) is fitted now; otherwise the picture being edited is fetched.
 */
public class PhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProEditTagActivity activity;

    public PhotoLayoutListener(ProEditTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Global layout fires again on each relayout, so this flag keeps the fit or the fetch from
        // running twice.
        if (activity.dirty) {
            return;
        }
        activity.dirty = true;
        if (activity.exiting) {
            ProEditTagActivity.layoutPhotoFrame(activity);
        } else if (!ProEditTagActivity.isDirectedToSave(activity)) {
            activity.showProgress();
            // The picture is fetched on a new thread, so the UI thread stays free to draw the
            // progress shown above.
            new Thread(new TagImageHolder(this)).start();
        }
    }
}
