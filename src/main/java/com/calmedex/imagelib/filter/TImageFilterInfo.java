/*
 * Extends TResInfo, so a filter also carries a resId, an icon and a resType. Its overlay is
 * decoded through TResInfo's decodeAssetOrFile.
 */
package com.calmedex.imagelib.filter;

import android.graphics.Bitmap;

import com.calmedex.model.res.TResInfo;

/**
 * One image filter: its name (the key TImageFilterManager files it under) and, for a light or a
 * frame, the picture laid over the photo (frameIconUrl) with its blend mode (an index that
 * BlendModeConverter reads) and opacity.
 */
public class TImageFilterInfo extends TResInfo {
    public String filterName;
    public String adFilterName;
    /** The picture laid over the photo: an asset path ("assets/...") or a file. */
    public String frameIconUrl;
    public boolean isAvalable;
    public Boolean isHide = false;
    public Boolean isRemovable = false;
    public int BlendMode;
    public float opacity;
    /** Stretch the frame over the photo instead of fitting it inside. */
    public boolean stretch;

    /** The frame picture, or null when there is none or it can't be read. */
    public Bitmap getFrameBitmap() {
        // The null check is needed because decodeAssetOrFile calls startsWith on the path straight
        // away and would throw on null.
        return frameIconUrl == null ? null : decodeAssetOrFile(frameIconUrl);
    }
}
