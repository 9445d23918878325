/*
 * Builds the border list from four built-in borders created in the constructor and a downloaded
 * list that Gson loads lazily from borders.json on first use. A downloaded border appears only
 * while OnlineResManager still reports its pack as downloaded, so removing the pack hides the
 * border without touching the archive. filterDownloadFinished replaces any copy with the same
 * resId, appends the new border and rewrites the whole archive. The public reads and the write are
 * synchronized on the manager, which also guards the lazily created list.
 */
package com.calmedex.ResourceOnlineLibrary.border;

import android.graphics.Color;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import unnamed.BorderListTypeToken;
import unnamed.OnlineResManager;

/**
 * The borders on the device: those downloaded from the library, which it keeps in an archive
 * (borders.json) as long as the library still holds their packs, and the built-in ones.
 */
public class TBorderManager {
    /**
     * Marked EResType.RES and never written to the archive.
     */
    private final ArrayList<TBorderRes> builtIns = new ArrayList<TBorderRes>();
    /**
     * Null until downloaded() first loads it.
     */
    private ArrayList<TBorderRes> downloaded;

    public TBorderManager() {
        // The width ratios apply to the photo's shorter side: 0.05 on a 1000×1500 photo gives a
        // 50-pixel band.
        addBuiltIn(1001, "White", Color.WHITE, 0.05f);
        addBuiltIn(1002, "Black", Color.BLACK, 0.05f);
        addBuiltIn(1003, "Walnut", 0xFF6B4226, 0.08f);
        addBuiltIn(1004, "Sky", 0xFF7EC8E3, 0.03f);
    }

    private void addBuiltIn(int resId, String name, int color, float widthRatio) {
        TBorderRes border = new TBorderRes();
        border.resId = resId;
        border.name = name;
        border.color = color;
        border.widthRatio = widthRatio;
        border.setResType(EResType.RES);
        builtIns.add(border);
    }

    /** The downloaded borders, the latest first, then the built-in ones. */
    public synchronized List<TBorderRes> allItem() {
        ArrayList<TBorderRes> all = new ArrayList<TBorderRes>();
        for (TBorderRes border : downloaded()) {
            if (OnlineResManager.getInstance().isDownloaded(EOnlineResType.BORDER, border.resId)) {
                // Inserting at index 0 reverses the archive order, and since new borders are
                // appended, the latest comes first: archive [A, B, C] gives [C, B, A,
                // built-ins...].
                all.add(0, border);
            }
        }
        all.addAll(builtIns);
        return all;
    }

    /** Whether allItem() holds that border, without building the list (a list row asks this). */
    public synchronized boolean isExistInfoByResId(int resId) {
        // The && binds tighter than ||, so a built-in matches without asking OnlineResManager,
        // while a downloaded border must also still be marked downloaded.
        return TResInfo.byResId(builtIns, resId) != null || TResInfo.byResId(downloaded(), resId) != null
                && OnlineResManager.getInstance().isDownloaded(EOnlineResType.BORDER, resId);
    }

    public TBorderRes getInfoByResId(int resId) {
        // Rebuilds the full list on every call.
        return TResInfo.byResId(allItem(), resId);
    }

    /** Takes in a border just downloaded (in place of an older copy) and archives the list. */
    public synchronized void filterDownloadFinished(TBorderRes border) {
        List<TBorderRes> list = downloaded();
        // Walks backwards so that removing an element does not skip the one after it; every older
        // copy with this resId is dropped.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).resId == border.resId) {
                list.remove(i);
            }
        }
        // Appended at the end, which puts it first in allItem.
        list.add(border);
        // Writes on the calling thread while holding the manager's lock; a failed write leaves the
        // new border in memory for this run only.
        try (Writer out = new FileWriter(archive())) {
            new Gson().toJson(list, new BorderListTypeToken(this).getType(), out);
        } catch (Exception e) {
            // kept for this run only
        }
    }

    private List<TBorderRes> downloaded() {
        if (downloaded == null) {
            downloaded = new ArrayList<TBorderRes>();
            // The list exists before reading starts, so a missing or unreadable archive leaves it
            // empty and it is not read again during this run.
            try (Reader in = new FileReader(archive())) {
                List<TBorderRes> list = new Gson().fromJson(in, new BorderListTypeToken(this).getType());
                // Gson returns null for an empty file, which is handled here.
                if (list != null) {
                    downloaded.addAll(list);
                }
            } catch (Exception e) {
                // no archive yet
            }
        }
        return downloaded;
    }

    private File archive() {
        // The archive sits in the app's internal files directory.
        return new File(CalmedexApplication.appContext.getFilesDir(), "borders.json");
    }
}
