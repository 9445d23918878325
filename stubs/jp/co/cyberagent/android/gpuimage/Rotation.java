/*
 * Stand-in for the GPU renderer's picture rotation (GPUImage): how the camera picture is turned
 * before it is drawn.
 */
package jp.co.cyberagent.android.gpuimage;

public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
