/*
 * Draws each free layout's preview in code and hands the tapped layout to a FreeFrameItemListener;
 * setInfos only forwards to setData.
 */
package com.calmedex.view.compose2.free;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;

import java.util.List;

import unnamed.FreeFrameItemListener;

/**
 * The free layouts as small pictures: each photo a grey card, turned as the layout turns it.
 */
public class FreeCollagePagerAdapter extends CollageItemPagerAdapter<TPhotoFreeFrameLayoutInfo> {
    FreeFrameItemListener listener;

    public void setInfos(List<TPhotoFreeFrameLayoutInfo> infos) {
        setData(infos);
    }

    public void setItemListener(FreeFrameItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected Bitmap icon(TPhotoFreeFrameLayoutInfo info, int size) {
        // A 4:3 layout uses 3/4 of the height: a size of 120 gives 90, shifted down by 15. The
        // bitmap stays square and the bands above and below stay transparent.
        int h = info.isRect ? size * 3 / 4 : size;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.translate(0, (size - h) / 2f);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, size, h, paint);
        for (int i = 0; i < info.frames.size(); i++) {
            RectF f = info.frames.get(i);
            canvas.save();
            // Each card turns about its own centre in pixels. Frame i is read with rotation i, so
            // both lists must have equal lengths, as TComposeFreeStyleManager builds them.
            canvas.rotate(info.rotations.get(i), f.centerX() * size, f.centerY() * h);
            paint.setColor(0xFF9E9E9E);
            canvas.drawRect(f.left * size, f.top * h, f.right * size, f.bottom * h, paint);
            // Restoring after each card keeps its rotation from adding to the next card's.
            canvas.restore();
        }
        return bitmap;
    }

    @Override
    protected void onPicked(TPhotoFreeFrameLayoutInfo info) {
        if (listener != null) {
            listener.onItemSelected(info);
        }
    }
}
