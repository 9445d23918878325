/*
 * Mutable description of one edit: a type, a position, float values and names, which BeautyEngine
 * turns into native operations, plus key, text, font and colour strings.
 */
package unnamed;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * 编辑项 - 描述一次编辑操作
 */
public class EditItem {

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

    /** 编辑项ID */
    public String key;

    /** 颜色 */
    public String colorHex;

    /** 编辑文本 */
    public String text;

    /** 字体名称 */
    public String fontName;

    /** 名称列表 */
    public ArrayList<String> names;

    /** 编辑类型 */
    public EditType type;

    /** 编辑位置 */
    public Point position;

    /** 编辑参数值列表 */
    public ArrayList<Float> values;

    /**
     * 默认构造函数
     */
    public EditItem() {
        names = new ArrayList<>();
        position = new Point();
        values = new ArrayList<>();
    }

    /**
     * 拷贝构造函数
     *
     * @param other 源对象
     */
    public EditItem(EditItem other) {
        key = other.key;
        position = new Point(other.position);
        type = other.type;
        // The copy gets its own Point and lists, so adding or removing entries on the copy leaves
        // the source untouched. text must be non-null, since toString is called on it.
        names = new ArrayList<>(other.names);
        values = new ArrayList<>(other.values);
        text = other.text.toString();
        fontName = other.fontName;
        colorHex = other.colorHex;
    }
}
