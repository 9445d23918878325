/*
 * Toggles the border panel on each click: when hidden it calls showPanel, when showing it clears
 * panelShowing and hides the panel.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;

public class BorderToggleClickListener implements View.OnClickListener {
    final ProEditBorderActivity activity;

    public BorderToggleClickListener(ProEditBorderActivity proEditBorderActivity) {
        this.activity = proEditBorderActivity;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.panelShowing) {
            this.activity.showPanel();
            return;
        }
        // The flag is cleared before hiding, so the next click takes the showPanel branch.
        this.activity.panelShowing = false;
        this.activity.setPanelVisible(false);
    }
}
