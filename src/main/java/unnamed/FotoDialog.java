/*
 * An AlertDialog with a package-private constructor, so only code in this package, such as the
 * builder, can make one.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/** The app's picture dialog, made by FotoDialogBuilder. */
public class FotoDialog extends AlertDialog {
    FotoDialog(Context context) {
        super(context);
    }
}
