/*
 * Toggles the selected state of the guide view's check button on each click and reports the new
 * state to the guide's listener, if one is set.
 */
package unnamed;

import android.view.View;

import com.calmedex.activity.guide.GuideView;

public class GuideCheckClickListener implements View.OnClickListener {
    final GuideView view;

    public GuideCheckClickListener(GuideView guideView) {
        this.view = guideView;
    }

    public void onClick(View v) {
        this.view.btnCheck.setSelected(!this.view.btnCheck.isSelected());
        if (this.view.lisener != null) {
            // The value is read after the toggle, so the listener receives the new state.
            this.view.lisener.onCheckChanged(this.view.btnCheck.isSelected());
        }
    }
}
