/*
 * Gives the input bar's EditText focus so keystrokes land in it. As a Runnable, it can be posted
 * to run after the keyboard has appeared.
 */
package unnamed;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * The keyboard is up: typing moves to the input bar above it, with the text being edited.
 */
public class KeyboardShownRunnable implements Runnable {
    final TWiwActivity activity;

    public KeyboardShownRunnable(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.textInputView.getEditText().requestFocus();
    }
}
