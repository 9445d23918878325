/*
 * Names which of the three collage kinds is shown; magazine has no value.
 */
package com.calmedex.activity.compose2;

/** The collage screen's three kinds: template, free and long strip. */
public enum CollageStylesType {
    collageFrame, collageFree, collageLink
}
