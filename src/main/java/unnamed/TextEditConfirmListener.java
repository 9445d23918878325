/*
 * Confirm handler for the link fragment's text edit panel. It copies the edit field's text into
 * the view being edited when that view is a TextView. It then hides the soft keyboard, clears
 * focus and hides the panel.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.calmedex.activity.link.CollageLinkFragement;

public class TextEditConfirmListener implements View.OnClickListener {
    final CollageLinkFragement fragment;

    public TextEditConfirmListener(CollageLinkFragement collageLinkFragement) {
        this.fragment = collageLinkFragement;
    }

    public void onClick(View v) {
        // A missing or non-text editing view skips the copy, but the panel still closes.
        if (!(CollageLinkFragement.getEditingView(this.fragment) == null || !(CollageLinkFragement.getEditingView(this.fragment) instanceof TextView))) {
            ((TextView) CollageLinkFragement.getEditingView(this.fragment)).setText(CollageLinkFragement.getEditText(this.fragment).getText().toString());
        }
        this.fragment.hideSoftInput(CollageLinkFragement.getEditText(this.fragment));
        CollageLinkFragement.getEditText(this.fragment).clearFocus();
        // INVISIBLE hides the panel while keeping its layout space.
        CollageLinkFragement.getEditPanel(this.fragment).setVisibility(View.INVISIBLE);
    }
}
