/*
 * Handles the negative button of the clear-cache dialog built by ClearCacheClickListener; pressing
 * it only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ClearCacheCancelListener implements DialogInterface.OnClickListener {
    final ClearCacheClickListener parent;

    ClearCacheCancelListener(ClearCacheClickListener parent) {
        this.parent = parent;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
