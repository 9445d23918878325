package unnamed;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * 图片信息 - 描述图片的属性和元数据
 */
public class ImageInfo {

    /** 本地库是否加载成功 */
    private static boolean loaded = false;

    static {
        // size and pathList start as non-null empty objects; the other fields start as null or 0.
        try {
            System.loadLibrary("fotobeautyengine");
            loaded = true;
        } catch (Throwable e) {
            loaded = false;
        }
    }

    /** 图片尺寸 */
    public Point size = new Point();

    /** 图片名称 */
    public String name;

    /** 别名 */
    public String alias;

    /** 图片比例 */
    public float ratio;

    /** 标签 */
    public String label;

    /** 描述文本 */
    public String description;

    /** 文件路径 */
    public String path;

    /** 文件路径列表 */
    public ArrayList<String> pathList = new ArrayList<>();

    /** URL地址 */
    public String url;

    /** 扩展信息 */
    public String extra;

    /** 标签 */
    public String tag;

    /** The icon asset under makeupiconres/, also the title shown under it. */
    public String iconName;

    /** The shape's name, which a layer keeps in its colorHex. */
    public String shapeName;
}
