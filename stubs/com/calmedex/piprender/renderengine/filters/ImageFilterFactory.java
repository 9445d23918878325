/*
 * Stand-in for the render engine's filter factory (piprender, an OpenGL engine that can't be had
 * here): the kinds of step a filter is made of (FilterStep.type), and the filter the engine makes
 * for one step. That filter keeps the step's kind, values and picture; it holds no shader and
 * draws nothing (see GPUImage).
 */
package com.calmedex.piprender.renderengine.filters;

import android.graphics.Bitmap;

import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class ImageFilterFactory {
    public enum TYPE {
        SIMPLE, SELECTIVEBLUR, COLORLOOKUP, COLORCURVE, EXBLEND, DESATURATION, ERODE, FANTASY, GAUSSIANBLUR, INVERT,
        LEVELCONTROL, SKETCH, BLOOM, ABAO
    }

    public static class StepFilter extends GPUImageFilter {
        public final TYPE type;
        public final Map<String, Object> values;
        public final Bitmap picture;

        StepFilter(TYPE type, Map<String, Object> values, Bitmap picture) {
            this.type = type;
            this.values = values;
            this.picture = picture;
        }
    }

    public static GPUImageFilter createFilter(TYPE type, Map<String, Object> values, Bitmap picture) {
        return new StepFilter(type, values, picture);
    }
}
