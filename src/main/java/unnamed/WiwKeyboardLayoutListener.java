/*
 * Registered as a global layout listener, so every relayout, including those caused by the
 * keyboard opening or closing, makes the activity check the keyboard again.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * Each layout of the word-in-word screen: the keyboard may have come or gone.
 */
public class WiwKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TWiwActivity activity;

    public WiwKeyboardLayoutListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.onKeyboardChange();
    }
}
