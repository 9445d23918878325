/*
 * Hands out FileCache objects over folders under the app's files directory, one per kind of
 * material, through a lazily created singleton.
 */
package com.calmedex.ResourceOnlineLibrary;

import com.calmedex.application.CalmedexApplication;

import java.io.File;

import unnamed.FileCache;

/**
 * The folders under the app's files where the downloaded materials of each kind are unpacked.
 */
public class FileManager {
    private static FileManager instance;

    public static synchronized FileManager getInstance() {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    FileCache cache(String name) {
        // A new FileCache is built on every call; only the folder name ties calls together.
        return new FileCache(new File(CalmedexApplication.appContext.getFilesDir(), name));
    }

    /** Unpacked filter packs, one folder each ("download_filter_<resId>", see CommonFilterParser). */
    public FileCache getFilterFileCache() {
        return cache("filter");
    }

    public FileCache getFreeStyleFileCache() {
        return cache("free_style");
    }

    public FileCache getFreeRectStyleFileCache() {
        return cache("free_rect_style");
    }

    /** Keeps a type's list of downloaded materials (JSON) in its folder, e.g. mosaic/mosaicarchive. */
    public void archiveFilterManger(EOnlineResType type, String json) {
        // Locale.US keeps the lowercasing the same on every device, e.g. TIEZHI stays "tiezhi"
        // even under a Turkish locale.
        String name = type.name().toLowerCase(java.util.Locale.US);
        cache(name).put(name + "archive", json);
    }
}
