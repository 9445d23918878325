/*
 * Builds the list of free-collage styles once in the constructor and keeps it in items. The list
 * starts with the LOCAL colour presets as resIds 1 onward, followed by every style folder found in
 * cache(). allItem adds, on each call, the library downloads that items does not already hold as
 * NETWORK. The isRect, cache and libraryType hooks let the rect subclass reuse all of this with
 * its own folders.
 */
package com.calmedex.ResourceOnlineLibrary.freeStyle;

import android.graphics.Color;
import android.graphics.RectF;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.FileManager;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TResInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileCache;
import unnamed.FreeStyleParser;
import unnamed.OnlineResManager;

/**
 * The square (1:1) free-collage backgrounds: the built-in colour styles, the ones downloaded from
 * the background panel (unpacked one folder each in the free style folder), then the ones the
 * online library downloaded (OnlineResManager's folders of FREE_COLLAGE_STYLE).
 */
public class TPhotoFreeComposeStyleManager {
    /**
     * Each row holds a background colour, a photo border colour and a border width in pixels. The
     * first preset becomes resId 1 with name "style1".
     */
    static final int[][] LOCAL = { // background, photo border, border width
            {Color.WHITE, Color.WHITE, 3}, {0xFFF8BBD0, Color.WHITE, 6}, {0xFF90CAF9, Color.WHITE, 6},
            {0xFF37474F, Color.WHITE, 4}, {0xFFFFF59D, 0xFF5D4037, 4}, {Color.BLACK, Color.BLACK, 0}};
    /**
     * Holds the presets followed by the downloaded styles; filterDownloadFinished is the only
     * method that changes it after construction.
     */
    final ArrayList<TPhotoFreeComposeStyleInfo> items = new ArrayList<TPhotoFreeComposeStyleInfo>();

    public TPhotoFreeComposeStyleManager() {
        for (int i = 0; i < LOCAL.length; i++) {
            TPhotoFreeComposeStyleInfo info = new TPhotoFreeComposeStyleInfo();
            info.resId = i + 1;
            info.name = "style" + (i + 1);
            info.setResType(EResType.RES);
            info.isRectBoolean = isRect();
            info.backgroundColor = LOCAL[i][0];
            info.photoBackgroundColor = LOCAL[i][1];
            // The single width in the row sets the margin on all four sides; for example, the row
            // {0xFFF8BBD0, Color.WHITE, 6} gives RectF(6, 6, 6, 6).
            info.margin = new RectF(LOCAL[i][2], LOCAL[i][2], LOCAL[i][2], LOCAL[i][2]);
            items.add(info);
        }
        // listFiles returns null when the folder is missing or can't be read, so the loop
        // condition checks dirs before each step.
        File[] dirs = new File(cache().getDirPath()).listFiles();
        for (int i = 0; dirs != null && i < dirs.length; i++) {
            String prefix = isRect() ? "free_rect_style_" : "free_style_";
            if (dirs[i].isDirectory() && dirs[i].getName().startsWith(prefix)) {
                try {
                    // For example, the folder "free_style_12" gives resid 12; a suffix that is not
                    // an integer throws and the folder is skipped.
                    int resid = Integer.parseInt(dirs[i].getName().substring(prefix.length()));
                    TPhotoFreeComposeStyleInfo info = FreeStyleParser.fromFolder(dirs[i], resid, isRect());
                    if (info != null) {
                        // Goes through filterDownloadFinished, so two folders with the same resid
                        // leave only the one read last.
                        filterDownloadFinished(info);
                    }
                } catch (NumberFormatException e) {
                    // not a style folder
                }
            }
        }
    }

    /**
     * These hooks run inside the constructor, so an override must not depend on fields of the
     * subclass.
     */
    boolean isRect() {
        return false;
    }

    FileCache cache() {
        return FileManager.getInstance().getFreeStyleFileCache();
    }

    EOnlineResType libraryType() {
        return EOnlineResType.FREE_COLLAGE_STYLE;
    }

    /**
     * Returns a new list on each call, so the caller may change it without touching items. The
     * library folders are parsed again every time.
     */
    public List<TPhotoFreeComposeStyleInfo> allItem() {
        ArrayList<TPhotoFreeComposeStyleInfo> all = new ArrayList<TPhotoFreeComposeStyleInfo>(items);
        for (TResInfo res : OnlineResManager.getInstance().getDownloaded(libraryType())) {
            // A download is skipped when it has no folder or when items already holds a NETWORK
            // style with its resId, which keeps a style from showing twice.
            TPhotoFreeComposeStyleInfo info = res.folderName == null || isExistInfoByResId(res.resId) ? null
                    : FreeStyleParser.fromFolder(new File(res.folderName), res.resId, isRect());
            if (info != null) {
                info.folderName = res.folderName;
                info.setResType(EResType.NETWORK);
                all.add(info);
            }
        }
        return all;
    }

    /**
     * Looks only at items, and only at NETWORK entries, so a preset that shares the resId never
     * counts.
     */
    public boolean isExistInfoByResId(int resId) {
        for (TPhotoFreeComposeStyleInfo info : items) {
            if (info.resId == resId && info.getResType() == EResType.NETWORK) {
                return true;
            }
        }
        return false;
    }

    /** Adds a downloaded style (in place of an older copy of it). */
    public void filterDownloadFinished(TPhotoFreeComposeStyleInfo info) {
        // The style is marked NETWORK before the search, so it matches an earlier copy of itself
        // and is matched by later calls.
        info.setResType(EResType.NETWORK);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).resId == info.resId && items.get(i).getResType() == EResType.NETWORK) {
                items.set(i, info);
                return;
            }
        }
        items.add(info);
    }

    /** A file of a downloaded style (its background or frame picture), or null. */
    public File fileOf(TPhotoFreeComposeStyleInfo info, String name) {
        if (name == null || info.folderName == null) {
            return null;
        }
        File folder = new File(info.folderName);
        // An absolute folderName is used as it is; a relative one is resolved under the cache
        // folder, so "free_style_3" becomes cache().getDirPath()/free_style_3.
        File file = new File(folder.isAbsolute() ? folder : new File(cache().getDirPath(), info.folderName), name);
        return file.exists() ? file : null;
    }
}
