/*
 * Positive-button listener for the link tip dialog; its handler does nothing, so pressing the
 * button only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class TipDialogClickListener implements DialogInterface.OnClickListener {
    final LinkFragmentShower owner;

    TipDialogClickListener(LinkFragmentShower linkFragmentShower) {
        owner = linkFragmentShower;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
