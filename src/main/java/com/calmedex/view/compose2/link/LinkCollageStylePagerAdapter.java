/*
 * Draws each long-strip style's preview: the style's background with three stacked grey cards
 * whose gaps follow the style's spacing, and a bar under each card when hasCaption is set. Taps go
 * to a LinkFrameItemListener.
 */
package com.calmedex.view.compose2.link;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.calmedex.activity.link.model.TPhotoLinkComposeInfo;
import com.calmedex.view.compose2.free.CollageItemPagerAdapter;

import java.util.List;

import unnamed.LinkFrameItemListener;

/**
 * The long-strip styles as small pictures: three photos down the strip, with caption lines.
 */
public class LinkCollageStylePagerAdapter extends CollageItemPagerAdapter<TPhotoLinkComposeInfo> {
    LinkFrameItemListener listener;

    public void setInfos(List<TPhotoLinkComposeInfo> infos) {
        setData(infos);
    }

    public void setItemListener(LinkFrameItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected Bitmap icon(TPhotoLinkComposeInfo info, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(info.backgroundColor);
        Paint paint = new Paint();
        // spacing 20 with a size of 120 gives 20 * 120 / 1080 * 3 ≈ 6.7 pixels per gap.
        float gap = info.spacing * size / 1080f * 3, y = gap;
        // Four gaps are counted: above, between and below the three cards. With the numbers above,
        // each card slot is (120 - 26.7) / 3 ≈ 31.1.
        float h = (size - gap * 4) / 3;
        for (int i = 0; i < 3; i++) {
            paint.setColor(0xFF9E9E9E);
            // A captioned card takes 3/4 of its slot. Its bar sits from 8% to 16% of the slot
            // height below the card.
            float bottom = y + (info.hasCaption ? h * 0.75f : h);
            canvas.drawRect(size / 4f + gap, y, size * 3 / 4f - gap, bottom, paint);
            if (info.hasCaption) {
                paint.setColor(0xFF007AFF);
                canvas.drawRect(size / 3f, bottom + h * 0.08f, size * 2 / 3f, bottom + h * 0.16f, paint);
            }
            y += h + gap;
        }
        return bitmap;
    }

    @Override
    protected void onPicked(TPhotoLinkComposeInfo info) {
        if (listener != null) {
            listener.onItemSelected(info);
        }
    }
}
