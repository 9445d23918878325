/*
 * Stand-in for the maker's GIF view library (outside code that can't be had): a view that shows
 * the frame its play thread (GifPlayThread) last took from the decoder; each redraw message
 * repaints it.
 */
package com.brinedor.tgifview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public class TGifView extends View {
    public GifDecoder gifDecoder;
    public volatile boolean isRun;
    public volatile boolean pause;
    public volatile boolean bIsOnce;
    public volatile Bitmap currentImage;
    public Handler redrawHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            invalidate();
        }
    };

    public TGifView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currentImage != null) {
            canvas.drawBitmap(currentImage, 0, 0, null);
        }
    }
}
