/*
 * The two window shapes a scene's catalog field takes, read by name.
 */
package com.calmedex.piprender;

/**
 * The shape of a scene's window for the photo: the picture-in-picture strip lists the
 * rectangle-shaped scenes.
 */
public enum ESceneCatalog {
    SCENE_RECTANGLE_SHAPE, SCENE_FREE_SHAPE
}
