/*
 * Click handler for the share screen's material share button; it does no work of its own and hands
 * the tapped view to the activity's moreShareClicked.
 */
package unnamed;

import android.view.View;

import com.calmedex.activity.NewPhotoShareActivity;

/**
 * The share screen's big share button (shown with a material's button picture): shares the
 * saved photo through the system chooser.
 */
public class ShareScreenButtonClickListener implements View.OnClickListener {
    final NewPhotoShareActivity activity;

    public ShareScreenButtonClickListener(NewPhotoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.moreShareClicked(view);
    }
}
