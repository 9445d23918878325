/*
 * Forwards a click on the guide's next button to the listener's onConfirm; with no listener set,
 * the click is ignored.
 */
package unnamed;

import android.view.View;

import com.calmedex.activity.guide.GuideView;

public class GuideNextClickListener implements View.OnClickListener {
    final GuideView view;

    public GuideNextClickListener(GuideView guideView) {
        view = guideView;
    }

    public void onClick(View v) {
        if (view.lisener != null) {
            view.lisener.onConfirm();
        }
    }
}
