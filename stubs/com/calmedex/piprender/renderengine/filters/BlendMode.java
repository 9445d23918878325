/*
 * Stand-in for the picture-in-picture render engine's blend modes (piprender, an OpenGL engine
 * that can't be had here). Filter steps keep a mode by its ordinal; BlendModeConverter maps the
 * index 0..28 of a light or frame to one.
 */
package com.calmedex.piprender.renderengine.filters;

public enum BlendMode {
    NORMAL, LIGHTEN, DARKEN, MULTIPLY, AVERAGE, ADD, SUBSTRACT, NEGATION, EXCLUSION, SCREEN, OVERLAY, SOFTLIGHT,
    HARDLIGHT, COLORDODGE, COLORBURN, LINEARDODGE, LINEARBURN, LINEARLIGHT, VIVIDLIGHT, PINLIGHT, HARDMIX, REFLECT,
    GLOW, PHOENIX, HUE, SATURATION, COLOR, LUMINOSITY, DIFFERENCE
}
