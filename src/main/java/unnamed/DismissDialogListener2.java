/*
 * Click handler for the OK button of the share warning dialog built by SwitchAdapterClickListener;
 * it only dismisses the dialog it was given.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
    final SwitchAdapterClickListener parent;
    final AlertDialog dialog;

    DismissDialogListener2(SwitchAdapterClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
