/*
 * Plain data holder for a named group of filters with title and image paths. Its item list starts
 * empty rather than null, so callers can add to it directly.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 滤镜分组 - 用于组织相关联的滤镜集合
 */
public class FilterGroup {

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
    /** 分组名称 */
    public String name;

    /** 显示标题 */
    public String title;

    /** 图标路径 */
    public String iconPath;

    /** 封面图路径 */
    public String coverPath;

    /** 子项列表 */
    public ArrayList<FilterItem> items = new ArrayList<>();
}
