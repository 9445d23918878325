/*
 * Draws the photo scaled to fit and centred, with captions on top. Each caption's position and
 * size are fractions of the photo's height, so the layout matches on screen and in drawResult. The
 * selected caption is shared by touches, text input and font arrival. The usual order is
 * addZiMuWithInfo, then an optional font request answered by setFontDownloadFinished, then
 * setTextInputFinished with the typed text. The callback must be set before any of these run.
 */
package com.brinedor.fotoproedit.activity.zimu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brinedor.fotoproedit.activity.font.FontTextManager;

import java.util.ArrayList;

import unnamed.TextStyleCallback;

/**
 * The photo with its captions. A tap on a caption asks for its text; a caption whose font is
 * not on the device asks for the font first. The chosen caption has a dashed line round it.
 */
public class TZiMuEditView extends View {
    /** A caption on the photo. */
    public static class ZiMu {
        public final TZiMuResInfo info;
        public String text;
        public Typeface face;
        /**
         * Set again by every drawZiMus pass; touches test against the values from the latest pass.
         */
        final RectF bounds = new RectF();

        ZiMu(TZiMuResInfo info) {
            this.info = info;
            this.text = info.text;
            // Null when the font isn't available; drawing then uses DEFAULT_BOLD.
            this.face = FontTextManager.instance().getTypeface(info.fontInfo);
        }
    }

    /**
     * List order is drawing order, so later captions draw on top. Touches search from the end, so
     * the topmost caption wins.
     */
    public final ArrayList<ZiMu> zimus = new ArrayList<ZiMu>();
    private Bitmap photo;
    private ZiMu selected;
    private boolean lineShown;
    private boolean editAfterFont;
    private TextStyleCallback callback;
    /**
     * Reused on every draw for the photo's on-screen area.
     */
    private final Rect shown = new Rect();

    public TZiMuEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(TextStyleCallback callback) {
        this.callback = callback;
    }

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
        invalidate();
    }

    public void clear() {
        zimus.clear();
        selected = null;
        invalidate();
    }

    /** Adds a caption in the style; with edit, its text is asked for at once. */
    public void addZiMuWithInfo(TZiMuResInfo info, boolean edit) {
        ZiMu zimu = new ZiMu(info);
        zimus.add(zimu);
        selected = zimu;
        lineShown = true;
        invalidate();
        // Cleared first, so an earlier pending edit does not carry over to this caption.
        editAfterFont = false;
        // A font is fetched only when none was found and there is a URL to fetch from.
        // editAfterFont then keeps the edit request until setFontDownloadFinished.
        if (zimu.face == null && info.fontInfo != null && info.fontInfo.url != null) {
            editAfterFont = edit;
            callback.onTextStyleSelected(info.fontInfo, true, zimu.text, info.maxLen);
        } else if (edit) {
            callback.onTextStyleSelected(info.fontInfo, false, zimu.text, info.maxLen);
        }
    }

    /** The text typed for the chosen caption; an empty one takes the caption away. */
    public void setTextInputFinished(String text) {
        if (selected != null) {
            if (text.length() == 0) {
                // An empty text removes the selected caption and leaves nothing selected.
                zimus.remove(selected);
                selected = null;
            } else {
                selected.text = text;
            }
        }
        invalidate();
    }

    /** The chosen caption's font came. */
    public void setFontDownloadFinished(Typeface face) {
        // The face goes to whichever caption is selected when the font arrives.
        if (selected != null) {
            selected.face = face;
            invalidate();
            if (editAfterFont) {
                editAfterFont = false;
                callback.onTextStyleSelected(selected.info.fontInfo, false, selected.text, selected.info.maxLen);
            }
        }
    }

    public void setLabelLineHidden() {
        lineShown = false;
        invalidate();
    }

    /** The photo at full size with the captions on it, or null without a photo or memory. */
    public Bitmap drawResult(int width, int height) {
        if (photo == null) {
            return null;
        }
        try {
            // ARGB_8888 takes 4 bytes per pixel, so 4000×3000 needs 48,000,000 bytes. Running out
            // of memory returns null.
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // A null source rect takes the whole photo, stretched to width×height.
            canvas.drawBitmap(photo, null, new Rect(0, 0, width, height), null);
            // Passing false leaves the dashed selection line out of the result.
            drawZiMus(canvas, new Rect(0, 0, width, height), false);
            return result;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void drawZiMus(Canvas canvas, Rect area, boolean withLine) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        for (ZiMu zimu : zimus) {
            TZiMuResInfo info = zimu.info;
            paint.setTypeface(zimu.face != null ? zimu.face : Typeface.DEFAULT_BOLD);
            // The size is a fraction of the area's height, at least 8px. Example: height 1000 and
            // textSize 0.05 give 50px.
            paint.setTextSize(Math.max(8, area.height() * info.textSize));
            // position puts the baseline at a fraction of the height; 0.9 in a 1000px area gives y
            // = 900.
            float y = area.top + area.height() * info.position;
            Paint.FontMetrics m = paint.getFontMetrics();
            // The bounds span the full width and run from ascent (negative) to descent around the
            // baseline. Both the background and the hit test use them.
            zimu.bounds.set(area.left, y + m.ascent, area.right, y + m.descent);
            // >>> 24 takes the alpha byte. 0x00FF0000 gives 0 and is skipped, while 0x80000000
            // gives 128 and is drawn. An empty text gets no background.
            if (zimu.text.length() > 0 && ((info.bgColor >>> 24) != 0)) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(info.bgColor);
                canvas.drawRect(zimu.bounds, paint);
            }
            if ((info.outlineColor >>> 24) != 0) {
                paint.setStyle(Paint.Style.STROKE);
                // The stroke is a tenth of the text size, at least 2px. The fill drawn after it
                // covers the inner half, so only the outer edge shows.
                paint.setStrokeWidth(Math.max(2, paint.getTextSize() / 10));
                paint.setColor(info.outlineColor);
                canvas.drawText(zimu.text, area.centerX(), y, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(info.textColor);
            canvas.drawText(zimu.text, area.centerX(), y, paint);
            if (withLine && lineShown && zimu == selected) {
                Paint line = new Paint();
                line.setStyle(Paint.Style.STROKE);
                line.setColor(0xFFFFFFFF);
                // Dashes are 8px on and 6px off.
                line.setPathEffect(new DashPathEffect(new float[]{8, 6}, 0));
                canvas.drawRect(zimu.bounds, line);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (photo == null || getWidth() == 0) {
            return;
        }
        // Fits the photo inside the view. Example: a 1080×1500 view and a 4000×3000 photo give
        // scale min(0.27, 0.5) = 0.27, so the photo is 1080×810 at top (1500−810)/2 = 345.
        float scale = Math.min((float) getWidth() / photo.getWidth(), (float) getHeight() / photo.getHeight());
        int w = (int) (photo.getWidth() * scale), h = (int) (photo.getHeight() * scale);
        shown.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(photo, null, shown, null);
        drawZiMus(canvas, shown, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every event keeps the gesture coming to this view, but only ACTION_UP acts.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        // Searches from the last caption, the one drawn on top.
        for (int i = zimus.size() - 1; i >= 0; i--) {
            if (zimus.get(i).bounds.contains(event.getX(), event.getY())) {
                selected = zimus.get(i);
                lineShown = true;
                invalidate();
                callback.onTextStyleSelected(selected.info.fontInfo, false, selected.text, selected.info.maxLen);
                return true;
            }
        }
        // A tap outside every caption asks for an edit and hides the dashed line, while the
        // selected caption stays as it was.
        callback.onTextEditRequested();
        setLabelLineHidden();
        return true;
    }
}
