/*
 * Plain values with defaults: a white frame at 0.015 of the canvas width. On a 1000 px wide
 * canvas, that is 15 px.
 */
package com.calmedex.model.res;

import android.graphics.Color;

/**
 * The frame of a template collage: the colour around and between the cells and its width, as a
 * fraction of the canvas width.
 */
public class TFrameItemInfo {
    public int color = Color.WHITE;
    public float borderWidth = 0.015f;
    /** A picture frame's thumbnail and picture (paths), e.g. one the mosaic brushes use as a mask. */
    public String icon = "";
    public String imageURL;
}
