/*
 * Adds a colour, a width share and an optional overlay file to TResInfo's fields; a border created
 * without changes is a white band.
 */
package com.calmedex.ResourceOnlineLibrary.border;

import android.graphics.Color;

import com.calmedex.model.res.TResInfo;

/**
 * A border: a band of one colour along the photo's edges, as wide as a share of the photo's
 * shorter side, and for a downloaded border maybe a picture laid over the whole photo (the
 * frame.png of its pack).
 */
public class TBorderRes extends TResInfo {
    public int color = Color.WHITE;
    /**
     * Example: 0.05 on a 1200×1600 photo gives a 60-pixel band.
     */
    public float widthRatio = 0.05f;
    /** A file, or null. */
    public String frameImage;
}
