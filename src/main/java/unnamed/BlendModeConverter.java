/*
 * Translates blend-mode choices in two steps: an integer index becomes a BlendMode constant, and
 * that constant becomes a GPUImageBeautyBlendMode for the GPU filter. toGpuBlendModeFromIndex
 * chains the two, so an index always goes through toBlendMode first and toGpuBlendMode second.
 * Neither step fails on odd input: unknown indices give BlendMode.NORMAL, and BlendMode constants
 * with no GPU counterpart give BlendModeNormal after an error log. All methods are static and keep
 * no state.
 */
package unnamed;

import android.util.Log;

import com.calmedex.piprender.renderengine.filters.BlendMode;

import jp.co.cyberagent.android.gpuimage.grafika.GPUImageBeautyBlendMode;

/**
 * Holder of static lookup methods; there is no instance state to set up before calling them.
 */
public class BlendModeConverter {
    /**
     * Maps an index from 0 to 28 onto a BlendMode in a fixed order, NORMAL at 0, LIGHTEN at 1 and
     * so on up to DIFFERENCE at 28. The numbers are fixed only by these cases, so renumbering one
     * changes the result for every index a caller passes for it.
     */
    public static BlendMode toBlendMode(final int index) {
        // Preset to NORMAL so any index outside 0 to 28, such as -1 or 29, returns NORMAL with no
        // error and no log.
        BlendMode blendMode = BlendMode.NORMAL;
        switch (index) {
            case 0: {
                blendMode = BlendMode.NORMAL;
                break;
            }
            case 1: {
                blendMode = BlendMode.LIGHTEN;
                break;
            }
            case 2: {
                blendMode = BlendMode.DARKEN;
                break;
            }
            case 3: {
                blendMode = BlendMode.MULTIPLY;
                break;
            }
            case 4: {
                blendMode = BlendMode.AVERAGE;
                break;
            }
            case 5: {
                blendMode = BlendMode.ADD;
                break;
            }
            case 6: {
                blendMode = BlendMode.SUBSTRACT;
                break;
            }
            case 7: {
                blendMode = BlendMode.NEGATION;
                break;
            }
            case 8: {
                blendMode = BlendMode.EXCLUSION;
                break;
            }
            case 9: {
                blendMode = BlendMode.SCREEN;
                break;
            }
            case 10: {
                blendMode = BlendMode.OVERLAY;
                break;
            }
            case 11: {
                blendMode = BlendMode.SOFTLIGHT;
                break;
            }
            case 12: {
                blendMode = BlendMode.HARDLIGHT;
                break;
            }
            case 13: {
                blendMode = BlendMode.COLORDODGE;
                break;
            }
            case 14: {
                blendMode = BlendMode.COLORBURN;
                break;
            }
            case 15: {
                blendMode = BlendMode.LINEARDODGE;
                break;
            }
            case 16: {
                blendMode = BlendMode.LINEARBURN;
                break;
            }
            case 17: {
                blendMode = BlendMode.LINEARLIGHT;
                break;
            }
            case 18: {
                blendMode = BlendMode.VIVIDLIGHT;
                break;
            }
            case 19: {
                blendMode = BlendMode.PINLIGHT;
                break;
            }
            case 20: {
                blendMode = BlendMode.HARDMIX;
                break;
            }
            case 21: {
                blendMode = BlendMode.REFLECT;
                break;
            }
            case 22: {
                blendMode = BlendMode.GLOW;
                break;
            }
            case 23: {
                blendMode = BlendMode.PHOENIX;
                break;
            }
            case 24: {
                blendMode = BlendMode.HUE;
                break;
            }
            case 25: {
                blendMode = BlendMode.SATURATION;
                break;
            }
            case 26: {
                blendMode = BlendMode.COLOR;
                break;
            }
            case 27: {
                blendMode = BlendMode.LUMINOSITY;
                break;
            }

            case 28: {
                blendMode = BlendMode.DIFFERENCE;
                break;
            }
            default: {
                break;
            }
        }
        return blendMode;
    }

    /**
     * Converts a BlendMode to the GPU filter's mode. 23 constants have a direct counterpart, while
     * AVERAGE, ADD, NEGATION, REFLECT, GLOW and PHOENIX do not and return BlendModeNormal after an
     * error is logged under the tag TBlendMode2GPUBeautyMode.
     */
    public static GPUImageBeautyBlendMode toGpuBlendMode(final BlendMode blendMode) {
        // Fallback result that stays BlendModeNormal for the six unsupported constants and for any
        // constant that reaches default.
        GPUImageBeautyBlendMode gpuMode = GPUImageBeautyBlendMode.BlendModeNormal;
        // Switching on a null BlendMode throws NullPointerException, so callers must pass a
        // non-null value.
        switch (blendMode) {
            case NORMAL: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeNormal;
                break;
            }
            case LIGHTEN: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeLighten;
                break;
            }
            case DARKEN: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeDarken;
                break;
            }
            case MULTIPLY: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeMultiply;
                break;
            }
            // Unsupported mode: only an error is logged and gpuMode keeps its BlendModeNormal
            // preset, so the caller cannot tell this apart from a real NORMAL request except
            // through the log.
            case AVERAGE: {
                Log.e("TBlendMode2GPUBeautyMode", "GPUModeFromMode: no gpu blendMode for BlendMode.AVERAGE");
                break;
            }
            case ADD: {
                Log.e("TBlendMode2GPUBeautyMode", "GPUModeFromMode: no gpu blendMode for BlendMode.ADD");
                break;
            }
            case SUBSTRACT: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeSubtract;
                break;
            }
            case NEGATION: {
                Log.e("TBlendMode2GPUBeautyMode", "GPUModeFromMode: no gpu blendMode for BlendMode.NEGATION");
                break;
            }
            case EXCLUSION: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeExclusion;

                break;
            }
            case SCREEN: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeScreen;
                break;
            }
            case OVERLAY: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeOverlay;
                break;
            }
            case SOFTLIGHT: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeSoftLight;
                break;
            }
            case HARDLIGHT: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeHardLight;
                break;
            }
            case COLORDODGE: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeColorDodge;
                break;
            }
            case COLORBURN: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeColorBurn;
                break;
            }
            case LINEARDODGE: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeLinearDodge;
                break;
            }
            case LINEARBURN: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeLinearBurn;
                break;
            }
            case LINEARLIGHT: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeLinearLight;
                break;
            }
            case VIVIDLIGHT: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeVividLight;
                break;
            }
            case PINLIGHT: {
                gpuMode = GPUImageBeautyBlendMode.BlendModePinLight;
                break;
            }
            case HARDMIX: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeHardMix;
                break;
            }
            // REFLECT, GLOW and PHOENIX, which toBlendMode produces for indices 21 to 23, likewise
            // log and fall back to BlendModeNormal.
            case REFLECT: {
                Log.e("TBlendMode2GPUBeautyMode", "GPUModeFromMode: no gpu blendMode for BlendMode.REFLECT");
                break;
            }
            case GLOW: {
                Log.e("TBlendMode2GPUBeautyMode", "GPUModeFromMode: no gpu blendMode for BlendMode.GLOW");
                break;
            }
            case PHOENIX: {
                Log.e("TBlendMode2GPUBeautyMode", "GPUModeFromMode: no gpu blendMode for BlendMode.PHOENIX");
                break;
            }
            case HUE: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeHue;
                break;
            }
            case SATURATION: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeSaturation;
                break;
            }
            case COLOR: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeColor;
                break;
            }
            case LUMINOSITY: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeLuminosity;
                break;
            }

            case DIFFERENCE: {
                gpuMode = GPUImageBeautyBlendMode.BlendModeDifference;
                break;
            }
            // Reached only by BlendMode constants not listed above, which get BlendModeNormal with
            // no log entry.
            default: {
                break;
            }
        }
        return gpuMode;
    }

    /**
     * Composes the two lookups. Index 6 gives SUBSTRACT and then BlendModeSubtract. Index 5 gives
     * ADD, logs an error and returns BlendModeNormal. Index 40 gives NORMAL and so BlendModeNormal
     * with no log.
     */
    public static GPUImageBeautyBlendMode toGpuBlendModeFromIndex(final int index) {
        return toGpuBlendMode(toBlendMode(index));
    }
}
