/*
 * Click listener that clears all text from the TCustomTextInputView's mEditText when tapped.
 */
package unnamed;

import android.view.View;

import com.brinedor.global.TCustomTextInputView;

public class InputClearClickListener implements View.OnClickListener {
    final TCustomTextInputView inputView;

    public InputClearClickListener(final TCustomTextInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onClick(final View view) {
        this.inputView.mEditText.setText("");
    }
}
