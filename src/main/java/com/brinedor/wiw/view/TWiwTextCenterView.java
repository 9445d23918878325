/*
 * Lays out and draws two centred texts through one routine, drawTexts, which sizes the big word
 * from the view's height and a drag-controlled scale, places the small line directly under it, and
 * records both boxes. The same routine runs without a canvas to refresh the boxes before hit tests
 * and measurements, and on a scaled canvas to render the texts into an output picture. The
 * selected field links a tap to later calls, since setSelectedText writes into whichever text was
 * tapped.
 */
package com.brinedor.wiw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.calmedex.activity.R;

import unnamed.TextCenterViewListener;

/**
 * Word-in-word's texts over the photo: a big word in the middle and a line under it, each in its
 * colour and opacity, in one font and letter spacing. A tap on a text asks for it to be typed
 * anew; a finger drawn up or down makes the big word bigger or smaller.
 */
public class TWiwTextCenterView extends View {
    private String strBig = "";
    private String strSmall = "";
    private int bigTextAlpha = 255;
    /**
     * Only the low 24 bits are used; opacity comes from the matching alpha field and is combined
     * in paint().
     */
    private int bigTextColor = 0xFFFFFF;
    private int smallTextAlpha = 255;
    private int smallTextColor = 0xFFFFFF;
    private Typeface typeface = Typeface.DEFAULT_BOLD;
    private float letterSpacing;
    private float bigScale = 1f;
    /** 0 none, 1 the big word, 2 the line under it. */
    private int selected;
    private final RectF bigBounds = new RectF();
    private final RectF smallBounds = new RectF();
    /** The paints of the big and small texts and of the selection frame, set up again on each draw. */
    private final Paint bigPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint smallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Finger position and scale at ACTION_DOWN; each move scales from these, not from the previous
     * move.
     */
    private float downY, downScale;
    /**
     * Set once a move passes the threshold, so lifting after a drag is not taken as a tap.
     */
    private boolean dragged;
    private TextCenterViewListener listener;

    public TWiwTextCenterView(Context context) {
        super(context);
        setId(R.id.wiw_center_text);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFFFFFFF);
    }

    public void setContentText(String big, String small) {
        strBig = big;
        strSmall = small;
        invalidate();
    }

    public void setLisener(TextCenterViewListener listener) {
        this.listener = listener;
    }

    public void setStrBig(String text) {
        strBig = text;
        invalidate();
    }

    public void setStrSmall(String text) {
        strSmall = text;
        invalidate();
    }

    public String getStrBig() {
        return strBig;
    }

    public String getStrSmall() {
        return strSmall;
    }

    /** The tapped text becomes this one. */
    public void setSelectedText(String text) {
        // When nothing has been tapped (0), the big word is replaced.
        if (selected == 2) {
            strSmall = text;
        } else {
            strBig = text;
        }
        invalidate();
    }

    public void setBigTextAlpha(int alpha) {
        bigTextAlpha = alpha;
        invalidate();
    }

    public void setBigTextColor(int rgb) {
        bigTextColor = rgb;
        invalidate();
    }

    public void setSmallTextAlpha(int alpha) {
        smallTextAlpha = alpha;
        invalidate();
    }

    public void setSmallTextColor(int rgb) {
        smallTextColor = rgb;
        invalidate();
    }

    public void setTypeface(Typeface face) {
        typeface = face != null ? face : Typeface.DEFAULT_BOLD;
        invalidate();
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public void setLetterSpacing(float spacing) {
        letterSpacing = spacing;
        invalidate();
    }

    public float getBigScale() {
        return bigScale;
    }

    public void cancelSelected() {
        selected = 0;
        invalidate();
    }

    /** How far the line under the big word ends above the view's bottom. */
    public float getCurTextFormBomttom() {
        // Runs without a canvas only to refresh smallBounds for the current size and scale.
        drawTexts(null);
        return getHeight() - smallBounds.bottom;
    }

    /** Draws the texts for a picture of that size (the view's layout scaled to it). */
    public void drawResultInCanvas(Canvas canvas, int width, int height) {
        // A view not yet laid out has no size to scale from, so nothing is drawn.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        canvas.save();
        canvas.scale((float) width / getWidth(), (float) height / getHeight());
        // The frame is hidden for the output and the selection put back afterwards, so the
        // on-screen state is unchanged.
        int was = selected;
        selected = 0;
        drawTexts(canvas);
        selected = was;
        canvas.restore();
    }

    private Paint paint(Paint paint, float size, int rgb, int alpha) {
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setLetterSpacing(letterSpacing);
        paint.setTextSize(size);
        // Alpha 0 to 255 goes into the top byte: alpha 128 with 0xFF0000 gives 0x80FF0000.
        paint.setColor((alpha << 24) | (rgb & 0xFFFFFF));
        return paint;
    }

    /** Lays the texts out (their bounds) and draws them when given a canvas. */
    private void drawTexts(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Example: a 1000 px tall view at scale 1 starts at 220 px; if the word then measures 1200
        // px on a 1000 px wide view, the size becomes 220 * 950 / 1200, about 174 px, so it fits
        // 95% of the width.
        Paint big = paint(bigPaint, getHeight() * 0.22f * bigScale, bigTextColor, bigTextAlpha);
        float width = big.measureText(strBig);
        if (width > getWidth() * 0.95f) {
            big.setTextSize(big.getTextSize() * getWidth() * 0.95f / width);
        }
        Paint.FontMetrics m = big.getFontMetrics();
        // The box spans the full width and runs from ascent to descent around the baseline at the
        // centre, so a tap anywhere across that band hits the big word.
        bigBounds.set(0, cy + m.ascent, getWidth(), cy + m.descent);
        if (canvas != null) {
            canvas.drawText(strBig, cx, cy, big);
        }
        // A quarter of the big word's final size, never under 8 px.
        Paint small = paint(smallPaint, Math.max(8, big.getTextSize() * 0.25f), smallTextColor, smallTextAlpha);
        Paint.FontMetrics s = small.getFontMetrics();
        // Ascent is negative, so this baseline puts the small line's top exactly at the big word's
        // bottom.
        float y = bigBounds.bottom - s.ascent;
        smallBounds.set(0, y + s.ascent, getWidth(), y + s.descent);
        if (canvas == null) {
            return;
        }
        canvas.drawText(strSmall, cx, y, small);
        if (selected != 0) {
            canvas.drawRect(selected == 1 ? bigBounds : smallBounds, linePaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawTexts(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downScale = bigScale;
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float moved = downY - event.getY();
                // Moves under a fiftieth of the height, 20 px on a 1000 px view, are ignored as
                // jitter.
                if (Math.abs(moved) > getHeight() / 50f) {
                    dragged = true;
                    // Dragging up enlarges: on a 1000 px view, 200 px up from scale 1 gives 1.2,
                    // and the result stays within 0.3 to 2.5.
                    bigScale = Math.max(0.3f, Math.min(2.5f, downScale * (1 + moved / getHeight())));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Boxes are refreshed first because a drag may have changed the big word's size
                // since the last draw.
                drawTexts(null);
                if (!dragged && listener != null) {
                    // The big word is tested first; the boxes don't overlap, since the small one
                    // starts where the big one ends.
                    if (bigBounds.contains(event.getX(), event.getY())) {
                        selected = 1;
                        invalidate();
                        listener.onTextSelected(strBig);
                    } else if (smallBounds.contains(event.getX(), event.getY())) {
                        selected = 2;
                        invalidate();
                        listener.onTextSelected(strSmall);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
