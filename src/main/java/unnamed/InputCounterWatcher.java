/*
 * Text watcher that keeps a TCustomTextInputView's curLength field and its counter label in step
 * with the current text. Of the three callbacks, only onTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinedor.global.TCustomTextInputView;

public class InputCounterWatcher implements TextWatcher {
    final TCustomTextInputView inputView;

    public InputCounterWatcher(final TCustomTextInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        this.inputView.curLength = charSequence.length();
        // Shows the count as decimal text, for example "7" after seven characters.
        this.inputView.curTextView.setText("" + this.inputView.curLength);
        // At exactly maxLength the label keeps the normal color. Only going past it, for example
        // 11 characters with maxLength 10, switches it to the second color.
        if (this.inputView.curLength <= this.inputView.maxLength) {
            this.inputView.curTextView.setTextColor(-587202560);
        } else {
            this.inputView.curTextView.setTextColor(-65536);
        }
    }
}
