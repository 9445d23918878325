/*
 * Click listener that shows the activity's font view and raises it above its siblings, so it
 * covers the keyboard area.
 */
package unnamed;

import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * The fonts, in the keyboard's place.
 */
public class StyleButtonClickListener implements View.OnClickListener {
    final TWiwActivity activity;

    public StyleButtonClickListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fontView.setVisibility(View.VISIBLE);
        // bringToFront reorders the view within its parent so it draws over its siblings.
        activity.fontView.bringToFront();
    }
}
