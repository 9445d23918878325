package com.calmedex.ResourceOnlineLibrary;

import com.calmedex.application.CalmedexApplication;

import java.io.File;

import unnamed.FileCache;

/**
 * The folders that hold the materials' unpacked files.
 */
public class FileManager {
    private static FileManager instance;

    public static synchronized FileManager getInstance() {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    /** Unpacked filter packs, one folder each ("download_filter_<resId>", see CommonFilterParser). */
    public FileCache getFilterFileCache() {
        return new FileCache(new File(CalmedexApplication.appContext.getFilesDir(), "filter"));
    }
}
