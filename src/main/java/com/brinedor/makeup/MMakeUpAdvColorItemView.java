/*
 * A 60dp-wide tile that shows a colour swatch bitmap stretched over its padded area by FIT_XY.
 * Selection only sets the view's selected state, which the shared item background reacts to.
 */
package com.brinedor.makeup;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.DisplayUtil;

/** A colour of the colour row: a swatch, framed while selected. */
public class MMakeUpAdvColorItemView extends ImageView {
    public MMakeUpAdvColorItemView(Context context) {
        super(context);
        int pad = DisplayUtil.dpToPx(context, 6);
        setPadding(pad, pad, pad, pad);
        setScaleType(ScaleType.FIT_XY);
        setBackgroundResource(R.drawable.makeup_item_bg);
        // The LinearLayout params fix the width at 60dp and let the height fill the row, so the
        // parent is expected to be a horizontal LinearLayout.
        setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dpToPx(context, 60), LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void setColorIcon(Bitmap swatch) {
        setImageBitmap(swatch);
    }

    public void setSelectWithTepy(boolean selected) {
        setSelected(selected);
    }
}
