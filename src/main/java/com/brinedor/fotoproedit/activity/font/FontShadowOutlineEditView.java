/*
 * Edits outline and shadow with two colour pickers and one size bar, and each control hands its
 * events to a small listener object that holds this view.
 */
package com.brinedor.fotoproedit.activity.font;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.calmedex.activity.R;
import com.calmedex.view.compose2.color.ColorSelectView;

import unnamed.FontShadowOutlineColorListener;
import unnamed.FontShadowOutlineListener;
import unnamed.FontShadowOutlineSeekBarListener;
import unnamed.FontShadowOutlineShadowListener;

/**
 * The outline colour, the shadow colour and the size of both.
 */
public class FontShadowOutlineEditView extends LinearLayout {
    public FontShadowOutlineListener mListener;
    /** False while the size bar is set by the program, so that change is not reported. */
    public boolean isAutoChanged = true;
    private final SeekBar sizeBar;

    public FontShadowOutlineEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is inflated into this view itself, so the children's ids are found with this
        // view's findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_font_shadow_outline, this, true);
        ((ColorSelectView) findViewById(R.id.font_outline_colors))
                .setOnColorSelectorListener(new FontShadowOutlineColorListener(this));
        ((ColorSelectView) findViewById(R.id.font_shadow_colors))
                .setOnColorSelectorListener(new FontShadowOutlineShadowListener(this));
        sizeBar = (SeekBar) findViewById(R.id.font_outline_size);
        sizeBar.setOnSeekBarChangeListener(new FontShadowOutlineSeekBarListener(this));
    }

    public void setListener(FontShadowOutlineListener listener) {
        mListener = listener;
    }

    /** Shows a size without reporting it. */
    public void setSize(int size) {
        // The bar stores five steps per size, so size 3 shows as progress 15. When the bar already
        // shows that value, setting it raises no change, so the flag is left as it is.
        if (sizeBar.getProgress() != size * 5) {
            isAutoChanged = false;
            sizeBar.setProgress(size * 5);
        }
    }
}
