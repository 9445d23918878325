/*
 * Opens the text editor on the tapped text of the word-in-word screen. It records the text's
 * bottom offset, fills the input with the tapped text, shows the content and tool bar layouts, and
 * then raises the keyboard.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * A text tapped: it is typed anew, with the keyboard and the editing panel.
 */
public class WiwCenterTextListener implements TextCenterViewListener {
    final TWiwActivity activity;

    public WiwCenterTextListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        // Set first, so that WiwBackClickListener closes the editor instead of leaving the screen.
        activity.isTextEditing = true;
        activity.curTextBottom = activity.getTextBottomOffset();
        activity.textInputView.setDisplayText(text);
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.toolbarLayout.setVisibility(View.VISIBLE);
        // the keyboard and font buttons above the tool bar (the keyboard, once it comes, moves them)
        activity.moveEditor(((FrameLayout.LayoutParams) activity.toolbarLayout.getLayoutParams()).bottomMargin
                + activity.toolbarLayout.getHeight(), 300, false);
        // The keyboard comes for the hidden field first; once its height is known, for the bar.
        activity.showKeyboard(activity.keyboardHeight > 0 ? activity.textInputView.getEditText() : activity.inputEdit);
    }
}
