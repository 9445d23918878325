/*
 * Lists the picture-in-picture scenes. allScenes puts the built-ins read from the assets ahead of
 * the downloaded scenes read from their folders. The built-ins are read once and kept, while the
 * downloads are parsed again on every call. So both the catalog filter and the resId check always
 * see the current downloads.
 */
package com.calmedex.ResourceOnlineLibrary.pip;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.calmedex.pip.model.TDFSceneInfo;
import com.calmedex.piprender.ESceneCatalog;
import com.calmedex.piprender.ESceneMode;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONObject;

import unnamed.OnlineResManager;

/**
 * The picture-in-picture scenes on the device: the built-in ones (assets/pip/NAME/scene.json)
 * followed by those downloaded from the library (OnlineResManager, type PIP_SCENE).
 */
public class PipResourceManager {
    /** The built-in scenes, read once: nothing changes them, only the downloads come and go. */
    private ArrayList<TDFSceneInfo> builtIns;

    /**
     * Keeps only scenes that match both the catalog and the mode, in allScenes order.
     */
    public List<TDFSceneInfo> MutableInfoArrayWithCatalog(ESceneCatalog catalog, ESceneMode mode) {
        ArrayList<TDFSceneInfo> list = new ArrayList<TDFSceneInfo>();
        for (TDFSceneInfo info : allScenes()) {
            if (info.catalog == catalog && info.getMode() == mode) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * A scene counts only when both its resId and its mode match, so the same resId in another
     * mode gives false.
     */
    public boolean isExistedByResId(int resId, ESceneMode mode) {
        for (TDFSceneInfo info : allScenes()) {
            if (info.resId == resId && info.getMode() == mode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new list each time, so changes a caller makes never reach the cached builtIns.
     */
    ArrayList<TDFSceneInfo> allScenes() {
        ArrayList<TDFSceneInfo> list = new ArrayList<TDFSceneInfo>(builtIns());
        for (TResInfo res : OnlineResManager.getInstance().getDownloaded(EOnlineResType.PIP_SCENE)) {
            TDFSceneInfo info = sceneOf(res);
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Synchronized so two threads can't both fill builtIns.
     */
    private synchronized List<TDFSceneInfo> builtIns() {
        if (builtIns != null) {
            return builtIns;
        }
        // Assigned before the assets are read, so when reading fails the scenes read so far stay
        // in the list and are never read again.
        builtIns = new ArrayList<TDFSceneInfo>();
        // The set drops repeated folder names and keeps the order in which the assets are listed.
        LinkedHashSet<String> folders = new LinkedHashSet<String>();
        try {
            for (String name : CalmedexApplication.appContext.getAssets().list("pip")) {
                folders.add(name.split("/")[0]); // some hosts list the files below the folders
            }
            for (String name : folders) {
                try (InputStream in = CalmedexApplication.appContext.getAssets().open("pip/" + name + "/scene.json")) {
                    String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    // The scene's folder is given as "assets/pip/NAME", so its files are looked up
                    // in the assets.
                    builtIns.add(TDFSceneInfo.fromJson(new JSONObject(text), "assets/pip/" + name, EResType.ASSET));
                }
            }
        } catch (Exception e) {
            // no built-in scenes
        }
        return builtIns;
    }

    /** A downloaded scene, from the scene.json in its folder; null when that can't be read. */
    public static TDFSceneInfo sceneOf(TResInfo res) {
        // Any failure, whether the file is missing, the JSON is bad or fromJson throws, gives
        // null, and allScenes then skips the scene.
        try {
            byte[] text = Files.readAllBytes(new File(res.folderName, "scene.json").toPath());
            TDFSceneInfo info = TDFSceneInfo.fromJson(new JSONObject(new String(text, StandardCharsets.UTF_8)),
                    res.folderName, EResType.NETWORK);
            // The library's resId, name, zip URL and version replace whatever scene.json set.
            info.resId = res.resId;
            info.name = res.name;
            info.zipUrl = res.zipUrl;
            info.version = res.version;
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
