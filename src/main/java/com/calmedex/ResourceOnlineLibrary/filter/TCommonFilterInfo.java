/*
 * Describes one filter of the filter tool, either built in or built from a library entry before it
 * is downloaded. The downloaded steps go into parameters, and getDisplayName picks the label to
 * show. When the device language is Chinese, the label is name_cn if it is set; otherwise it is
 * name_en, and then filterName.
 */
package com.calmedex.ResourceOnlineLibrary.filter;

import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.FilterStep;

/**
 * A filter of the filter tool: its group, its names in English, Chinese and Traditional Chinese,
 * its icon, and the steps the renderer runs (parameters). Built in (TImageFilterManager) or
 * downloaded from the library as a filter pack (CommonFilterParser).
 */
public class TCommonFilterInfo extends TImageFilterInfo {
    public TFilterGroup group;
    public String name_en;
    public String name_cn;
    public String name_zh;
    public String small_iconUrl;
    public String filterIconName;
    /** A built-in filter's icon (a drawable). */
    public int iconUrl;
    /** A library filter's icon on the server. */
    public String previewIconUrl;
    /**
     * Starts empty and stays empty until the filter's steps are filled in, so a library entry made
     * by the constructor below has no steps yet.
     */
    public List<FilterStep> parameters = new ArrayList<FilterStep>();

    public TCommonFilterInfo() {
    }

    /** A library entry of that group, not downloaded yet. */
    public TCommonFilterInfo(TResInfo res, TFilterGroup group) {
        // The name, name_en and filterName fields all take res.name, and the icon and
        // previewIconUrl fields both take res.icon, so getDisplayName and getPreviewIconUrl give
        // the library's values until a pack replaces them.
        this.group = group;
        resId = res.resId;
        name = res.name;
        name_en = res.name;
        filterName = res.name;
        icon = res.icon;
        previewIconUrl = res.icon;
        zipUrl = res.zipUrl;
        version = res.version;
        otherAppStoreId = res.otherAppStoreId;
        dlUrl = res.dlUrl;
        needReviewing = res.needReviewing;
        needSharing = res.needSharing;
        shareStyleID = res.shareStyleID;
        wxdlShareInfo = res.wxdlShareInfo;
        sinadlShareInfo = res.sinadlShareInfo;
        setResType(res.getResType());
    }

    public String getPreviewIconUrl() {
        return previewIconUrl;
    }

    /** The name in the user's language, English when the pack has none in it. */
    public String getDisplayName() {
        // Example: on an English device with name_en null, local is null and the label falls
        // through to filterName.
        String local = AppUtils.isChinese() ? name_cn : null;
        return local != null ? local : name_en != null ? name_en : filterName;
    }
}
