/*
 * Stand-in for the GPU renderer's filter base class (GPUImage): a filter GPUImage draws with.
 * It holds no shader; see GPUImage.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
