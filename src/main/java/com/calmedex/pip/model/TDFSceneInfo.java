/*
 * Holds one picture-in-picture scene's size, photo window, picture names, catalog, mode and share
 * data. A scene is built either by sceneByInfo from values passed in, or by fromJson from a parsed
 * scene.json and its folder. fromJson fills each field from the JSON and uses a default when a key
 * is missing. It then calls loadBitmap to load the share-button picture. loadBitmap joins
 * folderName with a file name and decodes the result through the inherited decodeAssetOrFile, so
 * folderName must be set before any picture is loaded; fromJson sets it first.
 */
package com.calmedex.pip.model;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.calmedex.piprender.ESceneCatalog;
import com.calmedex.piprender.ESceneMode;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A picture-in-picture scene: a frame picture (the cover) of sceneSize, with a window
 * (frameRect, shaped by the mask) where the photo shows, over a blurred copy of the photo. Its
 * pictures lie in its folder (assets/pip/... for the built-in ones), described by scene.json:
 * {"resId", "name", "sceneSize": [w, h], "frameRect": [left, top, right, bottom], "cover",
 * "mask", "icon", "catalog", "mode", "shareTag", "expireTime", "shareButton"}.
 */
public class TDFSceneInfo extends TResInfo {
    /**
     * Used when the JSON has no sceneSize. With no frameRect either, the window becomes the whole
     * scene, 0,0,612,612.
     */
    public Point sceneSize = new Point(612, 612);
    public Rect frameRect = new Rect(0, 0, 612, 612);
    public String coverName;
    public String maskName;
    public ESceneCatalog catalog = ESceneCatalog.SCENE_RECTANGLE_SHAPE;
    private ESceneMode mode = ESceneMode.SCENE_MODE1;
    private String shareTag;
    private long expireTime;
    /** The scene's share-button picture, which the share screen shows (not kept in the JSON). */
    public transient BitmapDrawable shareButtonInfo;

    /**
     * Sets neither the folder nor any picture name: sceneSize and frameRect keep their field
     * defaults, and coverName and maskName stay null.
     */
    public static TDFSceneInfo sceneByInfo(String name, String icon, ESceneMode mode, EResType resType,
                                           String otherAppStoreId, String dlUrl, int shareStyleID, String wxdlShareInfo,
                                           String sinadlShareInfo, boolean needSharing) {
        TDFSceneInfo info = new TDFSceneInfo();
        info.name = name;
        info.icon = icon;
        info.mode = mode;
        info.setResType(resType);
        info.otherAppStoreId = otherAppStoreId;
        info.dlUrl = dlUrl;
        info.shareStyleID = shareStyleID;
        info.wxdlShareInfo = wxdlShareInfo;
        info.sinadlShareInfo = sinadlShareInfo;
        info.needSharing = needSharing;
        return info;
    }

    /** A scene from its scene.json, its pictures in folder (a file path, or "assets/..."). */
    public static TDFSceneInfo fromJson(JSONObject conf, String folder, EResType resType) {
        TDFSceneInfo info = new TDFSceneInfo();
        // optInt gives 0 when the key is missing.
        info.resId = conf.optInt("resId");
        info.name = conf.optString("name");
        info.folderName = folder;
        info.setResType(resType);
        JSONArray size = conf.optJSONArray("sceneSize");
        if (size != null) {
            // A missing entry reads as 0, so [800] gives a size of 800 by 0.
            info.sceneSize = new Point(size.optInt(0), size.optInt(1));
        }
        JSONArray frame = conf.optJSONArray("frameRect");
        // Runs after sceneSize so the fallback follows the JSON's size: sceneSize [800, 600] with
        // no frameRect gives Rect(0, 0, 800, 600).
        info.frameRect = frame == null ? new Rect(0, 0, info.sceneSize.x, info.sceneSize.y)
                : new Rect(frame.optInt(0), frame.optInt(1), frame.optInt(2), frame.optInt(3));
        // A null default keeps a missing cover or mask null, and loadBitmap returns null for a
        // null name instead of trying to load the folder itself.
        info.coverName = conf.optString("cover", null);
        info.maskName = conf.optString("mask", null);
        // Unlike cover and mask, the icon is stored as a full path; with no icon key it is folder
        // + "/icon.png".
        info.icon = folder + "/" + conf.optString("icon", "icon.png");
        // Enum valueOf throws IllegalArgumentException for a name that is not a constant; only a
        // missing key falls back to the default.
        info.catalog = ESceneCatalog.valueOf(conf.optString("catalog", ESceneCatalog.SCENE_RECTANGLE_SHAPE.name()));
        info.mode = ESceneMode.valueOf(conf.optString("mode", ESceneMode.SCENE_MODE1.name()));
        info.shareTag = conf.optString("shareTag", null);
        // optLong gives 0 when the key is missing.
        info.expireTime = conf.optLong("expireTime");
        // No shareButton key means a null name, so shareButtonInfo stays null. The drawable uses
        // CalmedexApplication.appContext, so that context must be set before fromJson runs.
        Bitmap share = info.loadBitmap(conf.optString("shareButton", null));
        if (share != null) {
            info.shareButtonInfo = new BitmapDrawable(CalmedexApplication.appContext.getResources(), share);
        }
        return info;
    }

    /** A picture of the scene's folder, or null when there is none of that name. */
    public Bitmap loadBitmap(String fileName) {
        // Either value null gives null without touching assets or files.
        if (fileName == null || folderName == null) {
            return null;
        }
        return decodeAssetOrFile(folderName + "/" + fileName);
    }

    public ESceneMode getMode() {
        return mode;
    }

    public void setMode(ESceneMode mode) {
        this.mode = mode;
    }

    public String getShareTag() {
        return shareTag;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
