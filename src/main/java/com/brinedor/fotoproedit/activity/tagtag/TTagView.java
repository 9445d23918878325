/*
 * Lays out a tag as a horizontal row: a dot frame (a translucent wave oval under a smaller solid
 * dot), then a styled label. parseTagViewData styles the label and starts the wave, and
 * hiddenWaveView stops it. The parent places the tag by FrameLayout margins. flipInHorizonal moves
 * the dot to the other end and shifts leftMargin so the dot stays over the same spot.
 * getViewPinchPOs, getContainer and getSpace give the host the geometry it needs.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmedex.activity.R;

import unnamed.DisplayUtil;

/**
 * A tag on the photo: a dot that points at a spot (with a pulsing wave around it while editing)
 * and a label beside it carrying the text in the tag's style. The dot may sit left or right of
 * the label.
 */
public class TTagView extends LinearLayout {
    private final FrameLayout dotFrame;
    private final View waveView;
    private final TextView labelView;
    private final int dotSize;
    private String content = "";
    private boolean dotOnLeft = true;

    public TTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every tag view gets the same id, R.id.tag_view.
        setId(R.id.tag_view);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // its own size, wherever the screen puts it (by margins from the top left)
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The 24dp square holds the wave, with the 10dp solid dot centred inside it.
        dotSize = DisplayUtil.dpToPx(context, 24);
        dotFrame = new FrameLayout(context);
        waveView = new View(context);
        waveView.setBackground(oval(0x88FFFFFF));
        // The wave is added before the dot, so the solid dot draws on top of it.
        dotFrame.addView(waveView, new FrameLayout.LayoutParams(dotSize, dotSize));
        View dot = new View(context);
        dot.setBackground(oval(0xFFFFFFFF));
        int d = DisplayUtil.dpToPx(context, 10);
        dotFrame.addView(dot, new FrameLayout.LayoutParams(d, d, Gravity.CENTER));
        addView(dotFrame, new LayoutParams(dotSize, dotSize));
        labelView = new TextView(context);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int p = DisplayUtil.dpToPx(context, 6);
        // Side padding is twice the top and bottom padding: 12dp against 6dp.
        labelView.setPadding(2 * p, p, 2 * p, p);
        labelView.setSingleLine(true);
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        return shape;
    }

    /** Shows the text in the style and starts the wave. */
    public void parseTagViewData(TTagInfo info, String text) {
        content = text;
        labelView.setText(text);
        labelView.setTextColor(info.textColor);
        // If bgImage is set but fails to decode, bg is null and the label falls back to the
        // rounded bgColor shape.
        Bitmap bg = info.bgImage == null ? null : BitmapFactory.decodeFile(info.bgImage);
        if (bg != null) {
            labelView.setBackground(new BitmapDrawable(getResources(), bg));
        } else {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(info.bgColor);
            shape.setCornerRadius(DisplayUtil.dpToPx(getContext(), 4));
            labelView.setBackground(shape);
        }
        // Grows the wave from 40% to full size around its centre, once a second, repeating
        // forever. Each call restarts it.
        Animation wave = new ScaleAnimation(0.4f, 1f, 0.4f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        wave.setDuration(1000);
        wave.setRepeatCount(Animation.INFINITE);
        waveView.setVisibility(VISIBLE);
        waveView.startAnimation(wave);
    }

    /** The spot the dot points at, in this view's coordinates. */
    public Point getViewPinchPOs() {
        // x is the centre of the dot frame and y is half this view's height, which matches the dot
        // because of CENTER_VERTICAL gravity. Both read the last layout, so they are zero until
        // the view has been laid out.
        return new Point(dotFrame.getLeft() + dotSize / 2, getHeight() / 2);
    }

    /** The label, which the tag is kept inside the photo by. */
    public View getContainer() {
        return labelView;
    }

    /** The width the dot takes beside the label. */
    public int getSpace() {
        return dotSize;
    }

    /** Moves the dot to the label's other side, keeping it on the same spot of the photo. */
    public void flipInHorizonal() {
        removeView(dotFrame);
        // After removal the row holds only the label. With the dot on the left it is re-added at
        // the end, after the label; otherwise it goes to index 0.
        addView(dotFrame, dotOnLeft ? getChildCount() : 0, new LayoutParams(dotSize, dotSize));
        // shift is the distance between the dot's centre at the two ends. Example: width 200px and
        // dot 24px give shift 176. Moving the dot from left to right turns a margin of 300 into
        // 124, and the dot's centre stays at 312 (300+12 before, 124+176+12 after).
        int shift = getWidth() - dotSize;
        // Relies on the FrameLayout.LayoutParams set in the constructor still being in place.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.leftMargin += dotOnLeft ? -shift : shift;
        dotOnLeft = !dotOnLeft;
        setLayoutParams(params);
    }

    /** Stops and hides the wave, so a capture leaves it out. */
    public void hiddenWaveView() {
        waveView.clearAnimation();
        waveView.setVisibility(INVISIBLE);
    }

    public String getContent() {
        return content;
    }
}
