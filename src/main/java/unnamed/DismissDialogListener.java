/*
 * Closes the dialog when its button is tapped; ElementToggleClickListener uses it for its limit
 * alert.
 */
package unnamed;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final ElementToggleClickListener owner;

	DismissDialogListener(final ElementToggleClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
