/*
 * Stand-in for the GPU renderer's face-liquify setting (a warp of one face point, not drawn by
 * the renderer stand-in).
 */
package jp.co.cyberagent.android.gpuimage.videosticker;

public class FaceLiquifyInfo {
}
