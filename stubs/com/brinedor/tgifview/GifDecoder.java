/*
 * Stand-in for the maker's GIF decoder (outside code that can't be had): Android's Movie plays the
 * GIF, and a frame is taken every 100 ms of it, once through.
 */
package com.brinedor.tgifview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.io.InputStream;

import unnamed.GifFrame;

public class GifDecoder {
    private static final int STEP = 100;
    private final Movie movie;
    private int time;

    public GifDecoder(InputStream gif) {
        movie = Movie.decodeStream(gif);
    }

    public int getFrameCount() {
        return movie == null ? 0 : Math.max(1, movie.duration() / STEP);
    }

    /** The next frame, or null after the last. */
    public GifFrame nextFrame() {
        if (movie == null || time >= getFrameCount() * STEP) {
            return null;
        }
        Bitmap image = Bitmap.createBitmap(Math.max(1, movie.width()), Math.max(1, movie.height()), Bitmap.Config.ARGB_8888);
        movie.setTime(time);
        movie.draw(new Canvas(image), 0, 0);
        time += STEP;
        return new GifFrame(image, STEP);
    }
}
