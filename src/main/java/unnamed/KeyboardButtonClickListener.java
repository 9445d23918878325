/*
 * Hides the font panel with INVISIBLE, so it keeps its space in the layout. It then brings the
 * keyboard up for the input view's EditText.
 */
package unnamed;

import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * Back to typing: the keyboard comes up for the text being edited.
 */
public class KeyboardButtonClickListener implements View.OnClickListener {
    final TWiwActivity activity;

    public KeyboardButtonClickListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fontView.setVisibility(View.INVISIBLE);
        activity.showKeyboard(activity.textInputView.getEditText());
    }
}
