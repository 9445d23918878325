/*
 * Keeps the panel view, but its click handler has an empty body, so a click does nothing beyond
 * what the dialog does itself.
 */
package unnamed;

import android.content.DialogInterface;

import com.calmedex.view.compose2.Compose2FreeBgView;

/** The "no network" alert's button only closes it. */
public class RequestDialogClickListener implements DialogInterface.OnClickListener {
    final Compose2FreeBgView view;

    public RequestDialogClickListener(Compose2FreeBgView view) {
        this.view = view;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
