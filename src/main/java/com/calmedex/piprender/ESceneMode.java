/*
 * The two modes a scene's mode field takes, read from scene.json by constant name.
 */
package com.calmedex.piprender;

/**
 * How a scene is made up: SCENE_MODE1 is one photo in a window of a frame, over a blurred copy
 * of the photo.
 */
public enum ESceneMode {
    SCENE_MODE1, SCENE_MODE2
}
