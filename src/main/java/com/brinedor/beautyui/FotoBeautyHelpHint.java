/*
 * Adds nothing to FrameLayout; its children and look come from the layout that declares it.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A hint laid over a beauty screen until the back key takes it away. */
public class FotoBeautyHelpHint extends FrameLayout {
    public FotoBeautyHelpHint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
