/*
 * Values only: the frames list is final and filled in place, in cell order.
 */
package com.calmedex.model.res.collage;

import android.graphics.RectF;

import java.util.ArrayList;

/**
 * A collage template: one cell per photo, each a rect in fractions of the canvas.
 */
public class TPhotoCollageComposeInfo {
    public int resId;
    public final ArrayList<RectF> frames = new ArrayList<RectF>();
}
