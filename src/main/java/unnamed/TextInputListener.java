/*
 * Handles the end of text entry. It passes the string to the editor view, restores the input
 * position, and then hides both the text input container and the text input view.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

public class TextInputListener implements StringCallback {
	final ProEditZongYiActivity activity;
	public TextInputListener(ProEditZongYiActivity a) {
		activity = a;
	}

	@Override
	public void onResult(String string) {
		activity.editorView.setTextInputFinished(string);
        // With a keyboard height above zero, it scrolls to the edit text. Otherwise it writes the
        // stored text input top back through setTextInputTop.
        if (activity.keyboardHeight > 0) {
            ProEditZongYiActivity.scrollToEditText(activity, activity.textInputView.getEditText());
        } else {
            ProEditZongYiActivity.setTextInputTop(activity, ProEditZongYiActivity.getTextInputTop(activity));
        }
        ProEditZongYiActivity.getTextInputContainer(activity).setVisibility(View.INVISIBLE);
        activity.textInputView.setVisibility(View.INVISIBLE);
	}
}
