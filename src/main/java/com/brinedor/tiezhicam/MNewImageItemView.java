/*
 * A frame holding one full-size image view whose colour filter follows the frame's selected state:
 * setResourceID sets the picture and both colours, and setSelected swaps between them.
 */
package com.brinedor.tiezhicam;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.DisplayUtil;

/**
 * An icon button of the sticker camera: its picture tinted in one colour, and in another while
 * selected.
 */
public class MNewImageItemView extends FrameLayout {
    final ImageView imageView;
    int normalColor;
    int selectedColor;

    public MNewImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
    }

    /**
     * Applies the colour for the current selected state at once, so it may be called before or
     * after setSelected; until it is first called, both colours are 0.
     */
    public void setResourceID(int drawableId, int color, int selectedColor) {
        imageView.setImageResource(drawableId);
        this.normalColor = color;
        this.selectedColor = selectedColor;
        imageView.setColorFilter(isSelected() ? selectedColor : color);
    }

    /** Padding around the picture, in dp. */
    public void setImageViewPadding(int dp) {
        int px = DisplayUtil.dpToPx(getContext(), dp);
        imageView.setPadding(px, px, px, px);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Re-tints from the stored colours on every change, so a picture set earlier keeps
        // following the state.
        imageView.setColorFilter(selected ? selectedColor : normalColor);
    }
}
