/*
 * Wraps one FotoDialog created in the constructor. Each setter changes that dialog at once and
 * returns the builder for chaining. build returns the same instance, so calling it twice gives one
 * dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brinedor.alertad.FotoAlert;

/**
 * Builds a dialog showing a picture with two buttons; a text id of 0 gives the button the plain
 * OK or Cancel. An alert ad, when one is given, is not shown (none is ever served).
 */
public class FotoDialogBuilder {
    final Context context;
    final FotoDialog dialog;

    public FotoDialogBuilder(Context context) {
        this.context = context;
        this.dialog = new FotoDialog(context);
    }

    public FotoDialogBuilder setImage(Bitmap image) {
        ImageView view = new ImageView(context);
        view.setImageBitmap(image);
        // Lets the image view resize to keep the bitmap's aspect ratio.
        view.setAdjustViewBounds(true);
        dialog.setView(view);
        return this;
    }

    public FotoDialogBuilder setAlert(FotoAlert alert) {
        return this;
    }

    /** Whether the back key closes it. */
    public FotoDialogBuilder setCloseable(boolean closeable) {
        dialog.setCancelable(closeable);
        return this;
    }

    public FotoDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        // E.g. setPositiveButton(0, l) labels the button with android.R.string.ok; any other id is
        // looked up as given.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(textId != 0 ? textId : android.R.string.ok), listener);
        return this;
    }

    public FotoDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(textId != 0 ? textId : android.R.string.cancel), listener);
        return this;
    }

    public FotoDialog build() {
        return dialog;
    }
}
