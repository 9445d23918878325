/*
 * Adds no behaviour: it hands the activity, the wanted end visibility and the slid view to its
 * parent listener.
 */
package unnamed;

import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * Shows or hides the slid view once the slide ends.
 */
public class SlideAnimationListener extends ViewAnimationListener {
    public SlideAnimationListener(TWiwActivity activity, boolean visible, View view) {
        super(activity, visible, view);
    }
}
