/*
 * Gives a dialog a click handler whose onClick body is empty, so a click runs only what the dialog
 * itself does.
 */
package unnamed;

import android.content.DialogInterface;

import com.calmedex.pip.activity.PipStyleFragment;

/**
 * Ignores the click and both arguments. The fragment is stored but never read.
 */
public class PipNoOpDialogClickListener implements DialogInterface.OnClickListener {
    final PipStyleFragment fragment;
    public PipNoOpDialogClickListener(PipStyleFragment fragment) { this.fragment = fragment; }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {}
}
