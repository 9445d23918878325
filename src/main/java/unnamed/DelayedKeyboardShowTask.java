/*
 * TimerTask that toggles the soft keyboard for ShareEditActivity when a Timer fires it.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.calmedex.activity.ShareEditActivity;

import java.util.TimerTask;

public class DelayedKeyboardShowTask extends TimerTask {
    final ShareEditActivity activity;

    public DelayedKeyboardShowTask(ShareEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager m = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggling opens the keyboard when it is hidden and closes it when it is showing. This
        // runs on the Timer thread.
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
