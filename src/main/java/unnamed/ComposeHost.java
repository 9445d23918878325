/*
 * On a tap it logs the event and, only while the activity has no free fragment yet, either shows
 * the limit toast or switches the collage style to free, hides the edit views and shows the free
 * fragment shortly after.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.calmedex.activity.compose2.CollageStylesType;
import com.calmedex.activity.compose2.ComposePhotoesActivity2;

/**
 * The collage screen's free button: the free collage takes 9 photos at most; with more, only the
 * limit toast shows.
 */
public class ComposeHost implements View.OnClickListener {
    static final int MAX_FREE_PHOTOS = 9;
    final ComposePhotoesActivity2 activity;

    public ComposeHost(ComposePhotoesActivity2 activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        EventLogger.logEvent("Collage_btnFreeStyleClicked");
        // While the free fragment is already up, a tap does nothing beyond the log.
        if (activity.freeFragment == null) {
            // Nine photos still pass; ten or more only show the toast and leave the style
            // unchanged.
            if (activity.composeImages.size() > MAX_FREE_PHOTOS) {
                activity.runOnUiThread(new FreeLimitToast(this));
                return;
            }
            activity.collageStyle = CollageStylesType.collageFree;
            activity.hideEditViews();
            // Posted 30 ms later on this thread's looper, so the fragment appears after the edit
            // views have been hidden.
            new Handler().postDelayed(new FreeFragmentShower(this), 30L);
        }
    }
}
