/*
 * A part tile that hides the icon and shows only a title taken from a string resource.
 */
package com.brinedor.makeup;

import android.content.Context;
import android.util.AttributeSet;

/** A part of the part strip, shown by its name. */
public class PartItemView extends MMakeUpAdvItemView {
    public PartItemView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
        // GONE removes the icon from layout as well, so the title alone is centred in the tile.
        imgview.setVisibility(GONE);
    }

    public void setResorce(int titleId) {
        tx_tip.setText(titleId);
    }
}
