/*
 * Stand-in for the render engine's filter factory (piprender, an OpenGL engine that can't be had
 * here): only the kinds of step a filter is made of (FilterStep.type), which the engine would
 * turn into shaders.
 */
package com.calmedex.piprender.renderengine.filters;

public class ImageFilterFactory {
    public enum TYPE {
        SIMPLE, SELECTIVEBLUR, COLORLOOKUP, COLORCURVE, EXBLEND, DESATURATION, ERODE, FANTASY, GAUSSIANBLUR, INVERT,
        LEVELCONTROL, SKETCH, BLOOM, ABAO
    }
}
