/*
 * Builds a vertical tile holding a 36dp icon above a single-line white title, both centred on the
 * shared item background. The two child views are public fields, so subclasses and callers fill
 * them directly, from resource ids, bitmaps or title colours. Selection sets the view's selected
 * state, and in the one-key case it also switches the title's weight.
 */
package com.brinedor.makeup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DisplayUtil;

/** An item of the makeup strips: an icon over its title, framed while selected. */
public class MMakeUpAdvItemView extends LinearLayout {
    public ImageView imgview;
    public TextView tx_tip;
    /**
     * This is fixed at construction and read nowhere here; the bold choice in
     * setSelectWithTepyIsOneKey goes only by its own oneKey argument.
     */
    final boolean isOneKey;

    public MMakeUpAdvItemView(Context context, AttributeSet attrs, boolean isOneKey) {
        super(context, attrs);
        this.isOneKey = isOneKey;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.makeup_item_bg);
        // LayoutParams here is the inherited LinearLayout.LayoutParams, so every tile is 56dp wide
        // and as tall as its row.
        setLayoutParams(new LayoutParams(DisplayUtil.dpToPx(context, 56), LayoutParams.MATCH_PARENT));
        imgview = new ImageView(context);
        // CENTER_INSIDE shrinks large icons to fit the 36dp square and never scales small ones up.
        imgview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int icon = DisplayUtil.dpToPx(context, 36);
        addView(imgview, new LayoutParams(icon, icon));
        tx_tip = new TextView(context);
        // The plain setTextSize overload takes scaled pixels, and one line keeps every tile the
        // same height whatever the title length.
        tx_tip.setTextSize(10);
        tx_tip.setSingleLine();
        tx_tip.setGravity(Gravity.CENTER);
        tx_tip.setTextColor(0xFFFFFFFF);
        addView(tx_tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIconIdAndTitle(int iconId, String title) {
        imgview.setImageResource(iconId);
        tx_tip.setText(title);
    }

    public void setIconAndTitle(Bitmap icon, String title) {
        imgview.setImageBitmap(icon);
        tx_tip.setText(title);
    }

    public void setIconTextColor(int color) {
        tx_tip.setTextColor(color);
    }

    /** A look picked in the one-key strip also shows its title in bold. */
    public void setSelectWithTepyIsOneKey(boolean selected, boolean oneKey) {
        setSelected(selected);
        // Passing a null typeface with a style picks the default face in that style, and every
        // call that is not both selected and one-key resets the title to normal.
        tx_tip.setTypeface(null, selected && oneKey ? Typeface.BOLD : Typeface.NORMAL);
    }
}
