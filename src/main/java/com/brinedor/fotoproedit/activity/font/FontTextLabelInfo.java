/*
 * Holds a label's state and turns it into a Paint for measuring and drawing; the font's face comes
 * from FontTextManager, falling back to the default face in the label's style.
 */
package com.brinedor.fotoproedit.activity.font;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.brinedor.fotoproedit.model.FontInfo;

/**
 * A text label on the photo, in photo pixels: its text, font and look (colour, opacity, outline,
 * shadow, bold or italic), centred on (x, y). Also serves as a preset look. onTextCreate measures
 * the label after a change; a label with no text draws nothing.
 */
public class FontTextLabelInfo {
    public String text = "";
    public FontInfo fontInfo;
    public int textColor = Color.WHITE;
    /**
     * Ranges from 0 to 255; draw puts it in the top byte of every colour it uses, replacing that
     * colour's own alpha.
     */
    public int alpha = 255;
    public int outlineColor = Color.TRANSPARENT;
    public int outlineWidth = 0;
    public int shadowColor = Color.TRANSPARENT;
    public int shadowRadius = 0;
    public int style = Typeface.NORMAL;
    public float x;
    public float y;
    public float textSize = 48;
    /** The label's bounds on the photo, as last measured. */
    public final Rect bounds = new Rect();

    public FontTextLabelInfo() {
    }

    /** A preset look. */
    public FontTextLabelInfo(int textColor, int outlineColor, int outlineWidth, int shadowColor, int shadowRadius, int style) {
        this.textColor = textColor;
        this.outlineColor = outlineColor;
        this.outlineWidth = outlineWidth;
        this.shadowColor = shadowColor;
        this.shadowRadius = shadowRadius;
        this.style = style;
    }

    public void setFontLabelFontInfo(FontInfo fontInfo) {
        this.fontInfo = fontInfo;
    }

    public void setLabelTextStr(String text) {
        // Null becomes the empty string, which draw treats as nothing to draw.
        this.text = text == null ? "" : text;
    }

    /** Takes another label's look (not its text, font or place). */
    public void copyLook(FontTextLabelInfo look) {
        // Opacity and text size are not copied either, so a preset keeps the label's current ones.
        textColor = look.textColor;
        outlineColor = look.outlineColor;
        outlineWidth = look.outlineWidth;
        shadowColor = look.shadowColor;
        shadowRadius = look.shadowRadius;
        style = look.style;
    }

    Paint paint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Typeface face = FontTextManager.instance().getTypeface(fontInfo);
        paint.setTypeface(Typeface.create(face != null ? face : Typeface.DEFAULT, style));
        paint.setTextSize(textSize);
        // Centred alignment makes x the middle of the text, which onTextCreate and draw both rely
        // on; y is the baseline.
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /** Measures the label where it stands now. */
    public void onTextCreate() {
        Paint paint = paint();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Text 100 px wide with outline 3 and no shadow gives half 53, so at x 200 the bounds run
        // from 147 to 253. The same margin of 3 is added above the ascent and below the descent.
        int half = (int) (paint.measureText(text) / 2) + outlineWidth + shadowRadius;
        bounds.set((int) x - half, (int) (y + metrics.ascent) - outlineWidth - shadowRadius, (int) x + half,
                (int) (y + metrics.descent) + outlineWidth + shadowRadius);
    }

    public void draw(Canvas canvas) {
        if (text.length() == 0) {
            return;
        }
        Paint paint = paint();
        int opacity = alpha << 24;
        // The outline is drawn first, under the fill. Its stroke is centred on the glyph edge, so
        // twice the width leaves the requested width outside once the fill covers the inner half.
        if (outlineWidth > 0 && Color.alpha(outlineColor) > 0) {
            Paint stroke = paint();
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(outlineWidth * 2);
            stroke.setStrokeJoin(Paint.Join.ROUND);
            stroke.setColor((outlineColor & 0xFFFFFF) | opacity);
            canvas.drawText(text, x, y, stroke);
        }
        if (shadowRadius > 0 && Color.alpha(shadowColor) > 0) {
            // The shadow falls down and right by half its radius, so radius 6 gives an offset of
            // 3, 3.
            paint.setShadowLayer(shadowRadius, shadowRadius / 2f, shadowRadius / 2f, (shadowColor & 0xFFFFFF) | opacity);
        }
        paint.setColor((textColor & 0xFFFFFF) | opacity);
        canvas.drawText(text, x, y, paint);
    }
}
