package com.calmedex.ResourceOnlineLibrary.lighting;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnlineResManager;

/**
 * The light effects on the device: the built-in ones (pictures in the app's assets), then those
 * downloaded from the library (a light's pack is its picture). A light is laid over the photo in
 * screen mode.
 */
public class TLightingFilterManager {
    static final int SCREEN = 9;
    private final ArrayList<TImageFilterInfo> builtIns = new ArrayList<TImageFilterInfo>();

    public TLightingFilterManager() {
        builtIns.add(light(3001, "Sunbeam", "assets/light/sunbeam.png", EResType.ASSET));
        builtIns.add(light(3002, "Rose glow", "assets/light/rose_glow.png", EResType.ASSET));
        builtIns.add(light(3003, "Blue haze", "assets/light/blue_haze.png", EResType.ASSET));
    }

    static TImageFilterInfo light(int resId, String name, String picture, EResType type) {
        TImageFilterInfo info = new TImageFilterInfo();
        info.resId = resId;
        info.name = name;
        info.filterName = name;
        info.icon = picture;
        info.frameIconUrl = picture;
        info.BlendMode = SCREEN;
        info.opacity = 1.0f;
        info.isAvalable = true;
        info.setResType(type);
        return info;
    }

    public List<TImageFilterInfo> getAllItems() {
        ArrayList<TImageFilterInfo> all = new ArrayList<TImageFilterInfo>(builtIns);
        for (TResInfo res : OnlineResManager.getInstance().getDownloaded(EOnlineResType.LIGHT_FILTER)) {
            all.add(light(res.resId, res.name, res.icon, EResType.NETWORK));
        }
        return all;
    }

    public boolean isExistInfoByResId(int resId) {
        return getInfoByResId(resId) != null;
    }

    public TImageFilterInfo getInfoByResId(int resId) {
        for (TImageFilterInfo info : getAllItems()) {
            if (info.resId == resId) {
                return info;
            }
        }
        return null;
    }
}
