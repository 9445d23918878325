/*
 * Converts string identifiers of editing features into ProEditFunType values. fromShortName reads
 * short feature names, fromProEditTag reads "proedit_"-prefixed tags, and valueOfSafe parses the
 * enum constant name itself. All three return ProEdit_None for input they do not recognise. Only
 * valueOfSafe also turns a null argument into ProEdit_None; the two switches throw on null.
 */
package com.brinedor.fotoproedit.model;

/**
 * 转换类
 */
public class ProEditHelpr {

    /**
     * ProEdit 功能设置枚举类型
     */
    public enum ProEditFunType {

        /**
         * Fallback value returned by all three converters for unmatched input.
         */
        ProEdit_None,
        ProEdit_Scene,// 场景
        ProEdit_Filter,// 滤镜
        ProEdit_Font,// 文字
        ProEdit_Edit,// 编辑
        ProEdit_Sketch,// 贴图
        ProEdit_Zimu,// 字幕
        ProEdit_Wordinword,// 花式字
        ProEdit_Mosaic,// 马赛克
        ProEdit_Adjust,// 调节
        /**
         * Neither string mapping yields this value; "light" and "proedit_lightpen" both map to
         * ProEdit_None.
         */
        ProEdit_Light,// 光影
        ProEdit_Stretch,// 变形
        ProEdit_Border,// 边框
        ProEdit_Draw,// 涂鸦
        ProEdit_Tag,// 标签
        ProEdit_SlimBody,// 瘦身
        ProEdit_Frame// 新边框
    }

    /**
     * Matching is exact and case-sensitive, and a null tag throws NullPointerException from the
     * string switch.
     */
    public static ProEditFunType fromShortName(String classTag) {
        // "crop" maps to ProEdit_Edit, while "light" and "proedit_tiltshift" fall into the same
        // ProEdit_None result as unknown names.
        switch (classTag) {
            case "scene":
                return ProEditFunType.ProEdit_Scene;
            case "filter":
                return ProEditFunType.ProEdit_Filter;
            case "font":
                return ProEditFunType.ProEdit_Font;
            case "crop":
                return ProEditFunType.ProEdit_Edit;
            case "sketch":
                return ProEditFunType.ProEdit_Sketch;
            case "mosaic":
                return ProEditFunType.ProEdit_Mosaic;
            case "zimu":
                return ProEditFunType.ProEdit_Zimu;
            case "wordinword":
                return ProEditFunType.ProEdit_Wordinword;
            case "adjust":
                return ProEditFunType.ProEdit_Adjust;
            case "frame":
                return ProEditFunType.ProEdit_Frame;
            case "light":
                return ProEditFunType.ProEdit_None;
            case "stretch":
                return ProEditFunType.ProEdit_Stretch;
            case "slim":
                return ProEditFunType.ProEdit_SlimBody;
            case "draw":
                return ProEditFunType.ProEdit_Draw;
            case "tag":
                return ProEditFunType.ProEdit_Tag;
            case "proedit_tiltshift":
                return ProEditFunType.ProEdit_None;
            default:
                return ProEditFunType.ProEdit_None;
        }
    }

    /**
     * Same null and case rules as fromShortName, but tag names differ from enum names, e.g.
     * "proedit_sticker" gives ProEdit_Sketch and "proedit_arttext" gives ProEdit_Zimu.
     */
    public static ProEditFunType fromProEditTag(String proedit_tag) {
        switch (proedit_tag) {
            case "proedit_filter":
                return ProEditFunType.ProEdit_Filter;
            case "proedit_scene":
                return ProEditFunType.ProEdit_Scene;
            case "proedit_text":
                return ProEditFunType.ProEdit_Font;
            case "proedit_edit":
                return ProEditFunType.ProEdit_Edit;
            case "proedit_sticker":
                return ProEditFunType.ProEdit_Sketch;
            case "proedit_mosaic":
                return ProEditFunType.ProEdit_Mosaic;
            case "proedit_arttext":
                return ProEditFunType.ProEdit_Zimu;
            case "proedit_adjust":
                return ProEditFunType.ProEdit_Adjust;
            case "proedit_funtext":
                return ProEditFunType.ProEdit_Wordinword;
            case "proedit_frame":
                return ProEditFunType.ProEdit_Frame;
            case "proedit_stretch":
                return ProEditFunType.ProEdit_Stretch;
            case "proedit_slimbody":
                return ProEditFunType.ProEdit_SlimBody;
            case "proedit_lightpen":
                return ProEditFunType.ProEdit_None;
            case "proedit_tiltshift":
                return ProEditFunType.ProEdit_None;
            case "proedit_tagtag":
                return ProEditFunType.ProEdit_Tag;
            case "proedit_draw":
                return ProEditFunType.ProEdit_Draw;
            default:
                return ProEditFunType.ProEdit_None;
        }
    }

    /**
     * Expects an exact constant name such as "ProEdit_Filter"; valueOf throws
     * IllegalArgumentException for other names and NullPointerException for null, and both are
     * caught and mapped to ProEdit_None.
     */
    public static ProEditFunType valueOfSafe(String str) {
        try {
            ProEditFunType ret = ProEditFunType.valueOf(str);
            return ret;
        } catch (Exception e) {
            return ProEditFunType.ProEdit_None;
        }

    }
}
