/*
 * A vertical pair built in code: a square icon and a one-line name, both 56 dp wide. The view
 * keeps the FontInfo it was last given, for getFont.
 */
package com.brinedor.fotoproedit.view.ui.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.fotoproedit.activity.font.FontTextManager;
import com.brinedor.fotoproedit.model.FontInfo;

import unnamed.DisplayUtil;

/**
 * One text bubble in the bubble strip: its picture and its font's name, written in that font.
 */
public class BubbleItemView extends LinearLayout {
    private final ImageView iconView;
    private final TextView nameView;
    private FontInfo font;

    public BubbleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int size = DisplayUtil.dpToPx(context, 56);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(size, size));
        nameView = new TextView(context);
        nameView.setTextColor(0xFFFFFFFF);
        nameView.setSingleLine(true);
        addView(nameView, new LayoutParams(size, LayoutParams.WRAP_CONTENT));
    }

    public void setIconRes(int resId) {
        iconView.setImageResource(resId);
    }

    public void setFont(FontInfo font) {
        // font must not be null; the name's typeface comes from FontTextManager for that font.
        this.font = font;
        nameView.setText(font.displayName);
        nameView.setTypeface(FontTextManager.instance().getTypeface(font));
    }

    public FontInfo getFont() {
        // null until setFont has been called.
        return font;
    }
}
