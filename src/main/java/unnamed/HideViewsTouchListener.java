/*
 * Touch handler that hides the ADMagComposeActivity popup view and its mask on any touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.adClasses.ADMagComposeActivity;

public class HideViewsTouchListener implements View.OnTouchListener {
    final ADMagComposeActivity activity;

    public HideViewsTouchListener(ADMagComposeActivity aDMagComposeActivity) {
        this.activity = aDMagComposeActivity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // 4 is View.INVISIBLE, which hides both views but keeps their layout space.
        ADMagComposeActivity.getPopupView(this.activity).setVisibility(4);
        ADMagComposeActivity.getPopupMask(this.activity).setVisibility(4);
        // Returning true consumes every touch, so the touched view does no further handling of it.
        return true;
    }
}
