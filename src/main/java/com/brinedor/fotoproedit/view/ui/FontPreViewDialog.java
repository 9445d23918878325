/*
 * Only the base Dialog, built on the given context, with nothing of its own added.
 */
package com.brinedor.fotoproedit.view.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that shows a font before it is used.
 */
public class FontPreViewDialog extends Dialog {
    public FontPreViewDialog(Context context) {
        super(context);
    }
}
