/*
 * Wraps an AlertDialog.Builder: the setters pass straight through, and build() creates the dialog
 * without showing it, so the caller must call show().
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A yes/no question: a title and two buttons.
 */
public class ConfirmDialogBuilder {
    private final AlertDialog.Builder builder;

    public ConfirmDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
    }

    /**
     * Each call creates a new dialog from the settings so far; setters called afterwards affect
     * only dialogs built after them.
     */
    public AlertDialog build() {
        return builder.create();
    }
}
