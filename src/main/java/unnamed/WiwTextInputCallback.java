/*
 * Replaces the selected text with the typed result, sets textLocked as the preset pairs do, then
 * closes the editor.
 */
package unnamed;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * The typed text replaces the tapped one (and stays when the style changes); editing ends.
 */
public class WiwTextInputCallback implements StringCallback {
    final TWiwActivity activity;

    public WiwTextInputCallback(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String text) {
        activity.centerTextView.setSelectedText(text);
        activity.textLocked = true;
        activity.closeTextEditor();
    }
}
