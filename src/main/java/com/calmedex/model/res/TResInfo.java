/*
 * The base of every material. Besides its plain fields, it resolves an icon path to a Bitmap,
 * finds a material by resId in a list, and decodes either an asset or a file through the one
 * helper decodeAssetOrFile. That helper is static so other material types, such as
 * TImageFilterInfo's frames, use the same path rules.
 */
package com.calmedex.model.res;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calmedex.application.CalmedexApplication;

import java.io.InputStream;

import unnamed.AnalyticsTracker;

/**
 * One material: its id and name, its icon and file on the server, what unlocks it (another app
 * installed, a five-star rating, a share to WeChat), and, once downloaded, the folder that holds
 * it. The tools' own material types extend it.
 */
public class TResInfo {
    public int resId;
    public String name;
    /** An http URL on the server; a file path or an asset path ("assets/...") once on the device. */
    public String icon;
    public String zipUrl;
    public int version;
    /** Package name of another app that must be installed first, and the web link to get it. */
    public String otherAppStoreId;
    public String dlUrl;
    public boolean needReviewing;
    public boolean needSharing;
    public int shareStyleID;
    /** What is shared to WeChat (or Weibo) to unlock it. */
    public String wxdlShareInfo;
    public String sinadlShareInfo;
    public boolean isDownloading;
    /** The folder that holds the downloaded material. */
    public String folderName;
    /**
     * Starts as ONLINE, so a material counts as not on the device until a loader sets another
     * type.
     */
    private EResType resType = EResType.ONLINE;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public EResType getResType() {
        return resType;
    }

    public void setResType(EResType resType) {
        this.resType = resType;
    }

    /** True once a share of this material was reported. */
    public boolean hasSharedInfo() {
        return AnalyticsTracker.hasShared(this);
    }

    /**
     * The icon when it is on the device (an asset or a file), else null: an http icon is the
     * image loaders' to fetch.
     */
    public Bitmap getIconBitmap() {
        // A null icon and an http icon both give null. Only a path on the device is decoded here.
        if (icon == null || icon.startsWith("http")) {
            return null;
        }
        // an ASSET material's icon may be named without the "assets/" mark
        return decodeAssetOrFile(resType == EResType.ASSET && !icon.startsWith("assets/") ? "assets/" + icon : icon);
    }

    /** The first of the materials (which may be null) with that resId, or null. */
    public static <T extends TResInfo> T byResId(Iterable<T> infos, int resId) {
        // A null list gives null, just as when no element matches. The scan is linear and stops at
        // the first match, so with duplicate resIds the earlier entry wins.
        if (infos != null) {
            for (T info : infos) {
                if (info.resId == resId) {
                    return info;
                }
            }
        }
        return null;
    }

    /** The picture at an asset path ("assets/...") or a file path; null when it can't be read. */
    public static Bitmap decodeAssetOrFile(String path) {
        // The path must not be null. Anything without the "assets/" prefix is taken as a file
        // path, and BitmapFactory.decodeFile returns null when that file can't be decoded.
        if (!path.startsWith("assets/")) {
            return BitmapFactory.decodeFile(path);
        }
        // substring(7) drops the seven characters of "assets/", because AssetManager.open wants a
        // path relative to the assets folder. try-with-resources closes the stream even when
        // decoding fails.
        try (InputStream in = CalmedexApplication.appContext.getAssets().open(path.substring(7))) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
