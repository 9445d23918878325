/*
 * Draws a magazine poster in two places through one static draw. onDraw paints the poster into the
 * view, with the layout's page fitted and centred. render paints it into a new bitmap at the
 * layout's size or scaled down. Both take their text from getText, so typed text wins over the
 * layout's own. Nothing is drawn until a layout comes from reloadViewByComposeInfo and photos come
 * from setBitmap or setBitmaps. Taps map through the same page rectangle as drawing, so the text
 * box tested is the one seen.
 */
package com.brinedor.fotoproedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.activity.R;

import unnamed.EventLogger;
import unnamed.LoadingStateListener;

/**
 * The photos in a magazine layout: the layout's page fitted into the view, each photo cropped into
 * its window, its cover picture, and the poster's text in its text box. A tap on the text box
 * asks for new text (the text edit listener's showStatus).
 */
public class ProeditMagComposeView extends View {
    private Bitmap[] bitmaps;
    private TPhotoComposeInfo composeInfo;
    /** The layout's cover picture, decoded when the layout is set. */
    private Bitmap cover;
    private String text;
    private LoadingStateListener textEditListener;

    public ProeditMagComposeView(Context context) {
        super(context);
        setId(R.id.mag_compose_view);
    }

    public void setBitmap(Bitmap bitmap) {
        // A null photo clears the photos, so nothing is drawn.
        setBitmaps(bitmap == null ? null : new Bitmap[] {bitmap});
    }

    /** The photos, in the order of the layout's windows. */
    public void setBitmaps(Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
        invalidate();
    }

    public void setTextEditLisener(LoadingStateListener listener) {
        textEditListener = listener;
    }

    /** Shows the layout; text typed for an earlier layout stays. */
    public void reloadViewByComposeInfo(TPhotoComposeInfo info) {
        composeInfo = info;
        cover = decodeCover(info);
        invalidate();
    }

    /** Takes the layout again from the manager (after its pack was downloaded). */
    public void reloadComposeInfo() {
        if (composeInfo != null) {
            TPhotoComposeInfo fresh = EventLogger.getInstance().getMagComposeManager().getComposeInfoByResId(composeInfo.resId);
            // When the manager no longer has the resId, the old layout is kept. With no layout at
            // all, the cover decodes to null.
            composeInfo = fresh != null ? fresh : composeInfo;
        }
        cover = decodeCover(composeInfo);
        invalidate();
    }

    public void setMagComposeDecorateText(String text) {
        this.text = text;
        invalidate();
    }

    public String getText() {
        // Typed text comes first, then the layout's text, then "" when there is no layout.
        return text != null ? text : composeInfo == null ? "" : composeInfo.text;
    }

    /** The poster at the layout's own size, or null before a layout and a photo are there. */
    public Bitmap getResultBitmap() {
        return composeInfo == null || bitmaps == null ? null : render(composeInfo, bitmaps, getText(), 0);
    }

    /** The poster with its longer side maxSide px (0: the layout's own size). */
    public static Bitmap render(TPhotoComposeInfo info, Bitmap photo, String text, int maxSide) {
        return render(info, new Bitmap[] {photo}, text, maxSide);
    }

    /** The poster of several photos, one a window (the first again where the layout has more windows). */
    public static Bitmap render(TPhotoComposeInfo info, Bitmap[] photos, String text, int maxSide) {
        // For example, a 2000 × 3000 layout with maxSide 1080 gives scale 1080 / 3000 = 0.36, so
        // the poster is 720 × 1080. Each side is at least 1 px.
        float scale = maxSide > 0 ? maxSide / (float) Math.max(info.width, info.height) : 1;
        Bitmap poster = Bitmap.createBitmap(Math.max(1, Math.round(info.width * scale)), Math.max(1, Math.round(info.height * scale)),
                Bitmap.Config.ARGB_8888);
        // The cover is decoded from its file again for each render, not taken from any view.
        draw(new Canvas(poster), info, photos, decodeCover(info), text != null ? text : info.text,
                new RectF(0, 0, poster.getWidth(), poster.getHeight()));
        return poster;
    }

    /** The layout's cover picture, or null when it has none. */
    private static Bitmap decodeCover(TPhotoComposeInfo info) {
        return info == null || info.overlayImage == null ? null : BitmapFactory.decodeFile(info.overlayImage);
    }

    static void draw(Canvas canvas, TPhotoComposeInfo info, Bitmap[] photos, Bitmap cover, String text, RectF page) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(info.backgroundColor);
        canvas.drawRect(page, paint);
        // setColor set the alpha to the background's. Putting it back to 255 draws the photos and
        // the cover fully opaque.
        paint.setAlpha(255);
        // photoFrame holds four shares per window: left, top, right and bottom of the page. A
        // trailing group of fewer than four is ignored.
        for (int w = 0; w + 4 <= info.photoFrame.length; w += 4) {
            Bitmap photo = photos[w / 4 < photos.length ? w / 4 : 0];
            RectF window = frame(java.util.Arrays.copyOfRange(info.photoFrame, w, w + 4), page);
            // The photo fills its window, cropped to the window's shape around its middle.
            float fit = Math.max(window.width() / photo.getWidth(), window.height() / photo.getHeight());
            int cropW = Math.round(window.width() / fit);
            int cropH = Math.round(window.height() / fit);
            Rect crop = new Rect((photo.getWidth() - cropW) / 2, (photo.getHeight() - cropH) / 2, 0, 0);
            crop.right = crop.left + cropW;
            crop.bottom = crop.top + cropH;
            canvas.drawBitmap(photo, crop, window, paint);
        }
        if (cover != null) {
            canvas.drawBitmap(cover, null, page, paint);
        }
        RectF box = frame(info.textFrame, page);
        if (text != null && text.length() > 0 && box.height() > 0) {
            paint.setColor(info.textColor);
            paint.setTextAlign(Paint.Align.CENTER);
            // The size starts at 70% of the box's height and shrinks in proportion if the text is
            // wider than the box. At size 70, a text 600 px wide in a 300 px box drops to 35.
            paint.setTextSize(box.height() * 0.7f);
            paint.setTextSize(Math.min(paint.getTextSize(), paint.getTextSize() * box.width() / paint.measureText(text)));
            // With centre alignment, x is the middle. Moving the baseline by half of ascent plus
            // descent puts the text's middle at the box's middle.
            canvas.drawText(text, box.centerX(), box.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    static RectF frame(float[] shares, RectF page) {
        return new RectF(page.left + shares[0] * page.width(), page.top + shares[1] * page.height(),
                page.left + shares[2] * page.width(), page.top + shares[3] * page.height());
    }

    /** The layout's page, fitted into the view and centred. */
    private RectF page() {
        // For example, a 1080 × 1920 view and a 1000 × 1500 layout give scale min(1.08, 1.28) =
        // 1.08. The page is then 1080 × 1620, starting 150 px down.
        float scale = Math.min(getWidth() / (float) composeInfo.width, getHeight() / (float) composeInfo.height);
        float w = composeInfo.width * scale;
        float h = composeInfo.height * scale;
        return new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (composeInfo != null && bitmaps != null) {
            draw(canvas, composeInfo, bitmaps, cover, getText(), page());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (composeInfo == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && textEditListener != null
                && frame(composeInfo.textFrame, page()).contains(event.getX(), event.getY())) {
            textEditListener.showStatus(getText());
        }
        return true;
    }
}
