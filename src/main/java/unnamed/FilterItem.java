/*
 * Mutable settings for one filter: id, labels, font and colour, placement, shadow, opacity,
 * strength and a list of EditItem layers. scale starts at 1 and the other numbers at 0.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 滤镜项 - 单个滤镜效果的配置信息
 */
public class FilterItem implements Cloneable {

    /** 本地库是否加载成功 */
    private static boolean loaded = false;

    static {
        try {
            System.loadLibrary("fotobeautyengine");
            loaded = true;
        } catch (Throwable e) {
            loaded = false;
        }
    }

    /** 滤镜ID */
    public int id;

    /** 标签 */
    public String label;

    /** 标签 */
    public String labelZh;

    /** 颜色 */
    public String colorHex;

    /** 字体路径 */
    public String fontPath;

    /** 缩放因子 */
    public float scale = 1.0f;

    /** 编辑内容列表 */
    public ArrayList<EditItem> layers = new ArrayList<>();

    /** 不透明度 */
    public float opacity;

    /** 混合模式 */
    public String blendMode;

    /** 偏移X */
    public float offsetX;

    /** 偏移Y */
    public float offsetY;

    /** 旋转角度 */
    public float rotation;

    /** 阴影X */
    public float shadowX;

    /** 阴影Y */
    public float shadowY;

    /** 阴影模糊 */
    public float shadowBlur;

    /** 阴影透明度 */
    public float shadowAlpha;

    /** 强度 */
    public float strength;

    /**
     * 默认构造函数
     */
    public FilterItem() {}

    /**
     * 拷贝构造函数
     *
     * @param other 源对象
     */
    public FilterItem(FilterItem other) {
        id = other.id;
        // The copy constructor calls toString on label, labelZh, fontPath, colorHex and blendMode,
        // so all five must be non-null in the source.
        label = other.label.toString();
        labelZh = other.labelZh.toString();
        fontPath = other.fontPath.toString();
        colorHex = other.colorHex.toString();
        scale = other.scale;
        opacity = other.opacity;
        // The layer list is new but holds the same EditItem objects, so editing a layer through
        // the copy also changes it in the source.
        layers = new ArrayList<>(other.layers);
        blendMode = other.blendMode.toString();
        offsetX = other.offsetX;
        offsetY = other.offsetY;
        rotation = other.rotation;
        shadowX = other.shadowX;
        shadowY = other.shadowY;
        shadowBlur = other.shadowBlur;
        shadowAlpha = other.shadowAlpha;
        strength = other.strength;
    }
}
