/*
 * Click listener that passes the input text to the view's lisener, cut to maxLength when
 * curLength, which InputCounterWatcher updates on each edit, exceeds it. Nothing happens when no
 * lisener is set.
 */
package unnamed;

import android.view.View;

import com.brinedor.global.TCustomTextInputView;

public class InputSubmitClickListener implements View.OnClickListener {
    final TCustomTextInputView inputView;

    public InputSubmitClickListener(final TCustomTextInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onClick(final View view) {
        if (this.inputView.lisener != null) {
            String substring = this.inputView.mEditText.getText().toString();
            // With maxLength 10 and 14 characters typed, only the first 10 characters are passed
            // on.
            if (this.inputView.curLength > this.inputView.maxLength) {
                substring = substring.substring(0, this.inputView.maxLength);
            }
            this.inputView.lisener.onResult(substring);
        }
    }
}
