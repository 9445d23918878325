/*
 * Reacts to the text style view. An edit request closes the text editor. A style selection either
 * opens the text input or applies a chosen font. The position callback animates the text input up
 * or down.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;
import com.brinedor.fotoproedit.model.FontInfo;

public class TextStyleListener implements TextStyleCallback {
	final ProEditZongYiActivity activity;
	public TextStyleListener(ProEditZongYiActivity a) {
		activity = a;
	}

	@Override
	public void onTextEditRequested() {
		activity.closeTextEditor();
	}

	@Override
	public void onTextStyleSelected(FontInfo fontInfo, boolean confirm,
			String extraText, int maxLen) {
		// Set on both paths, so that ZongYiPanelClickListener's next click closes the editor.
		activity.textEditing = true;

		if (!confirm) {
			activity.textInputView.setVisibility(View.VISIBLE);
            ProEditZongYiActivity.getTextInputContainer(activity).setVisibility(View.VISIBLE);

			activity.textInputView.setMaxLength(maxLen);
			activity.textInputView.setDisplayText(extraText);
            // With a keyboard height above zero, focus is cleared and the move to the stored top
            // waits 300 ms through DelayedTextRunnable. Otherwise the move runs at once.
            if (activity.keyboardHeight > 0) {
                activity.scrollToKeyboard(activity.keyboardHeight);
                activity.textInputView.getEditText().clearFocus();

                Handler handler = new Handler();
                handler.postDelayed(new DelayedTextRunnable(this), 300);
            } else {
                ProEditZongYiActivity.moveTextInput(activity, ProEditZongYiActivity.getTextInputTop(activity));
            }
		} else {
			// A confirm with a null font changes nothing beyond textEditing.
			if (fontInfo != null) {
				activity.selectedFont = fontInfo;
				activity.textStyleView.setDisplayName(fontInfo.displayName);
                activity.textStyleView.setSize(fontInfo.size);

                ProEditZongYiActivity.animateTextPanel(activity, activity.textStyleView, 2130968621, 300, true);
                ProEditZongYiActivity.applyTextStyle(activity);
			}
		}
	}

	@Override
	public void onTextInputPosition(boolean top) {
		// For top, the input animates by keyboard height plus its own height with false. Otherwise
		// it animates to 0 with true.
		if (top) {
            ProEditZongYiActivity.animateTextInput(activity, activity.keyboardHeight + activity.textInputView.getHeight(), 300, false);
		} else {
            ProEditZongYiActivity.animateTextInput(activity, 0, 300, true);
		}
	}
}
