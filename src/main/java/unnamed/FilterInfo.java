package unnamed;

import java.util.ArrayList;

/**
 * 滤镜元数据
 */
public class FilterInfo {

    /** 本地库是否加载成功 */
    private static boolean loaded = false;

    static {
        // The fields are plain public data: tags starts as an empty list, while the strings start
        // as null.
        try {
            System.loadLibrary("fotobeautyengine");
            loaded = true;
        } catch (Throwable e) {
            loaded = false;
        }
    }

    /** 标题 */
    public String title;

    /** 下载地址 */
    public String downloadUrl;

    /** 包名 */
    public String packageName;

    /** 封面图路径 */
    public String coverPath;

    /** 图标路径 */
    public String iconPath;

    /** 版本号 */
    public String version;

    /** 评分 */
    public float score;

    /** 标签列表 */
    public ArrayList<String> tags = new ArrayList<>();

    /** 副标题 */
    public String subtitle;

    /** 缩略图路径 */
    public String thumbPath;

    /** The colour, as #rrggbb. */
    public String hash;
}
