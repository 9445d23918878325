package com.brinedor.fotoproedit.activity.mosaic;

import com.calmedex.model.res.TResInfo;

public class TMosaicResInfo extends TResInfo {

    public MosaicMode mPaintMode;
    /**
     * Asset path or, for Mosaic_Image, a frame image URL; unset for Mosaic_Maoboli and
     * Mosaic_Normal.
     */
    public String mSrcPath;

    /**
     *
     * 马赛克绘制方式
     */
    public enum MosaicMode {

        Mosaic_Normal, // 本地马赛克
        Mosaic_Youhua, // 优化马赛克
        Mosaic_Image, // 图片类型的马赛克（蒙板效果）
        Mosaic_Maoboli,   // 毛玻璃

        Paint_3D, // 本地3D 笔刷
        Paint_Normal,    // 默认颜色
        Paint_Array,  // 阵列笔刷
        Paint_NewColorPen, // 新笔刷

    }
}
