/*
 * Touch listener that sets okTextView to half alpha while a press is down or moving and back to
 * full alpha on any other action, but only when ResourceLocator.isHoneycombOrLater() returns true.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.brinedor.global.TCustomTextInputView;

public class InputOkTouchListener implements View.OnTouchListener {
    final TCustomTextInputView inputView;

    public InputOkTouchListener(final TCustomTextInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onTouch(final View view, final MotionEvent event) {
        if (ResourceLocator.isHoneycombOrLater()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                this.inputView.okTextView.setAlpha(0.5f);
            } else {
                this.inputView.okTextView.setAlpha(1.0f);
            }
        }
        // Returning false leaves the event unconsumed, so the click listener still fires.
        return false;
    }
}
