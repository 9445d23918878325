/*
 * Draws each background style's preview from three parts: the style's colour, its background image
 * when the style manager has a file for it, and a photo card in the middle bordered in the style's
 * photo colour. Taps go to a GridItemListener2.
 */
package com.calmedex.view.compose2.freebg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.view.compose2.free.CollageItemPagerAdapter;

import java.io.File;

import unnamed.EventLogger;
import unnamed.GridItemListener2;

/**
 * The free collage's backgrounds as small pictures: the background with a photo card on it.
 */
public class FreeCollageBgPagerAdapter extends CollageItemPagerAdapter<TPhotoFreeComposeStyleInfo> {
    GridItemListener2 listener;

    public void setListener(GridItemListener2 listener) {
        this.listener = listener;
    }

    /** Selects that style (none: null, when a plain colour was picked instead). */
    public void resItemSelected(TPhotoFreeComposeStyleInfo info) {
        // Passing null clears the mark, since every cell is tagged with a non-null style.
        setSelectedInfo(info);
    }

    @Override
    protected Bitmap icon(TPhotoFreeComposeStyleInfo info, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(info.backgroundColor);
        // isRectBoolean picks which manager from EventLogger.getInstance() resolves the file. A
        // null file leaves only the colour.
        File bg = (info.isRectBoolean ? EventLogger.getInstance().getFreeRectStyleManager()
                : EventLogger.getInstance().getFreeStyleManager()).fileOf(info, info.backgroundImageURL);
        // decodeFile gives null for a missing or unreadable file, and the colour then shows alone.
        Bitmap image = bg == null ? null : BitmapFactory.decodeFile(bg.getPath());
        if (image != null) {
            // A null source rect scales the whole image onto the square, so its aspect ratio is
            // not kept.
            canvas.drawBitmap(image, null, new Rect(0, 0, size, size), null);
        }
        Paint paint = new Paint();
        paint.setColor(info.photoBackgroundColor);
        // The photo-colour square covers the middle half: with a size of 120 it runs from 30 to
        // 90.
        canvas.drawRect(size / 4f, size / 4f, size * 3 / 4f, size * 3 / 4f, paint);
        paint.setColor(0xFF9E9E9E);
        // The border is half the style's left margin, with at least 1: margin.left 10 gives a
        // 5-pixel border round the grey card.
        float m = Math.max(1, info.margin.left / 2);
        canvas.drawRect(size / 4f + m, size / 4f + m, size * 3 / 4f - m, size * 3 / 4f - m, paint);
        return bitmap;
    }

    @Override
    protected void onPicked(TPhotoFreeComposeStyleInfo info) {
        if (listener != null) {
            listener.onItemSelected(info);
        }
    }
}
