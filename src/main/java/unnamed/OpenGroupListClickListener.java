/*
 * Shows the text group list and hides the group layout and font view. INVISIBLE keeps their space
 * in the layout, where GONE would give it up.
 */
package unnamed;

import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * Shows the preset texts in the editing panel.
 */
public class OpenGroupListClickListener implements View.OnClickListener {
    final TWiwActivity activity;

    public OpenGroupListClickListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textGroupListView.setVisibility(View.VISIBLE);
        activity.groupLayout.setVisibility(View.INVISIBLE);
        activity.fontView.setVisibility(View.INVISIBLE);
    }
}
