/*
 * Forwards the tap to ProEditLightActivity.showSelectionPanel, passing the tapped view along.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;

/**
 * The light tool's "more" button: opens the panel of the library's light effects.
 */
public class FilterChooseClickListener implements View.OnClickListener {
    final ProEditLightActivity activity;

    public FilterChooseClickListener(ProEditLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSelectionPanel(v);
    }
}
