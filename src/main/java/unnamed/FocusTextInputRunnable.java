/*
 * When run, gives input focus to the edit text inside the activity's text input view.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

public class FocusTextInputRunnable implements Runnable {
	final ProEditZongYiActivity activity;
	public FocusTextInputRunnable(ProEditZongYiActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		activity.textInputView.getEditText().requestFocus();
	}
}
