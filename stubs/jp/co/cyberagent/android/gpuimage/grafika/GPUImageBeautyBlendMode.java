/*
 * Stand-in for the GPU renderer's blend modes (GPUImage grafika): how a BlendFilter lays its
 * picture over the photo.
 */
package jp.co.cyberagent.android.gpuimage.grafika;

public enum GPUImageBeautyBlendMode {
    BlendModeNormal, BlendModeLighten, BlendModeDarken, BlendModeMultiply, BlendModeSubtract, BlendModeExclusion,
    BlendModeScreen, BlendModeOverlay, BlendModeSoftLight, BlendModeHardLight, BlendModeColorDodge, BlendModeColorBurn,
    BlendModeLinearDodge, BlendModeLinearBurn, BlendModeLinearLight, BlendModeVividLight, BlendModePinLight,
    BlendModeHardMix, BlendModeHue, BlendModeSaturation, BlendModeColor, BlendModeLuminosity, BlendModeDifference
}
