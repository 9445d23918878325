/*
 * Values only. The lists are final and created empty, so a parser fills them in place and never
 * replaces them.
 */
package com.calmedex.model.res;

import android.graphics.RectF;

import java.util.ArrayList;

/**
 * One free-collage layout: where each photo sits on the canvas (a rect in fractions of the
 * canvas) and how far it is turned, for a square (1:1) or a 4:3 canvas.
 */
public class TPhotoFreeFrameLayoutInfo {
    public int resId;
    public boolean isRect;
    public final ArrayList<RectF> frames = new ArrayList<RectF>();
    public final ArrayList<Float> rotations = new ArrayList<Float>();
}
