/*
 * Dialog button listener bound to a PipStyleFragment; its onClick does nothing, whichever button
 * index is passed.
 */
package unnamed;

import android.content.DialogInterface;

import com.calmedex.pip.activity.PipStyleFragment;

public class DialogClickListener implements DialogInterface.OnClickListener {
    final PipStyleFragment fragment;
    public DialogClickListener(PipStyleFragment fragment) { this.fragment = fragment; }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
