/*
 * Swaps what the panel shows: the group layout becomes visible while the text group list and the
 * font view are hidden.
 */
package unnamed;

import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * Shows the colours and the opacity in the editing panel.
 */
public class FontColorClickListener implements View.OnClickListener {
    final TWiwActivity activity;

    public FontColorClickListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE rather than GONE keeps the hidden views' space, so the layout doesn't shift.
        activity.textGroupListView.setVisibility(View.INVISIBLE);
        activity.groupLayout.setVisibility(View.VISIBLE);
        activity.fontView.setVisibility(View.INVISIBLE);
    }
}
