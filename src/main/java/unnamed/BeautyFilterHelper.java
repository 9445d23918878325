/*
 * Static helpers that apply an effect to a bitmap. One effect type is routed through a short-lived
 * BeautyEngine, and every other type goes to NativeFilters.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

/**
 * 美颜滤镜助手 - 提供快速应用滤镜效果的工具方法
 */
public class BeautyFilterHelper {

    /**
     * 本地库是否加载成功
     */
    private static boolean loaded = false;

    static {
        try {
            System.loadLibrary("fotobeautyengine");
            loaded = true;
        } catch (Throwable ex) {
            loaded = false;
        }
    }

    /**
     * Returns without touching the bitmap when the library failed to load.
     */
    public static void applyFilter(Bitmap bitmap, float intensity) {
        if (!loaded) return;
        NativeFilters.applyFilter(bitmap, intensity);
    }

    /**
     * 由 BeautyEngine 处理的效果类型
     */
    private static final int BEAUTY_EFFECT = 7;
    /**
     * 应用指定预设滤镜效果
     *
     * @param assets     资源管理器
     * @param bitmap     目标图像
     * @param effectType 效果类型
     * @param intensity  效果强度
     */
    public static void processImage(AssetManager assets, Bitmap bitmap, int effectType, float intensity) {
        // For this type the intensity argument is unused. The engine is created, configured,
        // applied to the bitmap and released within the call.
        if (effectType == BEAUTY_EFFECT) {
            // 该效果通过独立的引擎实例处理
            BeautyEngine engine = new BeautyEngine();
            engine.setAssets(assets, bitmap);

            // setAssets comes first so the face check sees the image, and mode 0 is set only when
            // a face is found.
            if (engine.hasFace()) {
                engine.setMode(0);
            }

            engine.applyEffect(FaceConfig.TYPE_C, null);
            engine.setTint(1.0f, 0.0f, 0.0f);

            engine.setBitmap(bitmap);
            engine.release();
        } else {
            // 其余效果交给本地滤镜处理
            NativeFilters.applyFilterMode(bitmap, effectType, intensity);
        }
    }
}
