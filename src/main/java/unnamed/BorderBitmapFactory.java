/*
 * Paints a border onto a mutable copy of the photo and leaves the source untouched. It returns
 * null for a missing or recycled source, or a missing border.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;

/**
 * Draws a border on a copy of the photo, of the same size: the band of its colour along the
 * edges, then its frame picture, if any, stretched over the whole.
 */
public class BorderBitmapFactory {

    public static Bitmap create(Context context, Bitmap source, TBorderRes border) {
        if (source == null || border == null || source.isRecycled()) {
            return null;
        }
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = result.getWidth();
        int h = result.getHeight();
        // The band is the ratio times the shorter side: 0.05 on a 1200x800 photo gives 40 pixels.
        int band = Math.round(border.widthRatio * Math.min(w, h));
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColor(border.color);
        canvas.drawRect(0, 0, w, band, paint);
        canvas.drawRect(0, h - band, w, h, paint);
        // The side bars span only between the top and bottom bands, so each corner is painted
        // once.
        canvas.drawRect(0, band, band, h - band, paint);
        canvas.drawRect(w - band, band, w, h - band, paint);
        Bitmap frame = border.frameImage == null ? null : BitmapFactory.decodeFile(border.frameImage);
        if (frame != null) {
            // A null source rect takes the whole frame and stretches it to the photo, ignoring its
            // aspect; filtering smooths the scaling. A frame file that can't be decoded is
            // skipped.
            canvas.drawBitmap(frame, null, new Rect(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return result;
    }
}
