/*
 * Holds five built-in layouts created in the constructor plus downloaded layouts that Gson loads
 * lazily from mag_compose.json, and filters them by photo count and poster type. A downloaded
 * layout is listed only while OnlineResManager reports its POSTER pack as downloaded. Taking in a
 * download changes memory only; the file changes when asynArchive runs afterwards. That method
 * copies the list under the manager's lock and writes it on a new thread, and a version counter
 * stops an older copy from overwriting a newer one.
 */
package com.calmedex.ResourceOnlineLibrary.compose;

import android.graphics.Color;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrora.activity.library.model.TResTypeManager;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.OnlineResManager;

/**
 * The magazine layouts on the device: the built-in posters, then those downloaded from the
 * library, kept in an archive (mag_compose.json) as long as the library still holds their packs.
 */
public class TPhotoMagComposeManager {
    /**
     * The generic list type that Gson needs to read and write List<TPhotoComposeInfo>, created
     * once and shared by both directions.
     */
    private static final Type LIST_TYPE = new TypeToken<List<TPhotoComposeInfo>>() {
    }.getType();
    private final ArrayList<TPhotoComposeInfo> builtIns = new ArrayList<TPhotoComposeInfo>();
    /**
     * Null until downloaded() first loads it; it is only touched while holding the manager's lock.
     */
    private ArrayList<TPhotoComposeInfo> downloaded;
    /**
     * Serialises the file writes alone, so the manager's lock is never held during disk I/O.
     */
    private final Object archiveLock = new Object();
    /**
     * Incremented under the manager's lock but read under archiveLock; volatile makes each writer
     * thread see the latest increment.
     */
    private volatile int archiveVersion;

    public TPhotoMagComposeManager() {
        // addBuiltIn never sets typeId, so all five built-ins keep the poster default.
        addBuiltIn(2001, "Cover", 600, 800, new float[] {0, 0, 1, 1}, new float[] {0.08f, 0.04f, 0.92f, 0.18f}, Color.BLACK, Color.WHITE, "STYLE");
        addBuiltIn(2002, "Album", 600, 600, new float[] {0.08f, 0.08f, 0.92f, 0.78f}, new float[] {0.08f, 0.82f, 0.92f, 0.94f}, Color.WHITE, Color.DKGRAY, "Summer days");
        addBuiltIn(2003, "Weekly", 800, 500, new float[] {0, 0, 0.62f, 1}, new float[] {0.66f, 0.35f, 0.96f, 0.65f}, 0xFFC62828, Color.WHITE, "WEEKLY");
        // Duo has eight frame values, so imageCount is 2; Trio has twelve, so imageCount is 3.
        addBuiltIn(2004, "Duo", 600, 800, new float[] {0.05f, 0.2f, 0.95f, 0.58f, 0.05f, 0.6f, 0.95f, 0.96f},
                new float[] {0.08f, 0.03f, 0.92f, 0.17f}, Color.WHITE, Color.BLACK, "TWO OF US");
        addBuiltIn(2005, "Trio", 600, 800, new float[] {0, 0.2f, 1, 0.62f, 0, 0.64f, 0.49f, 1, 0.51f, 0.64f, 1, 1},
                new float[] {0.08f, 0.03f, 0.92f, 0.17f}, Color.BLACK, Color.WHITE, "MOMENTS");
    }

    private void addBuiltIn(int resId, String name, int width, int height, float[] photo, float[] text, int background, int textColor, String words) {
        TPhotoComposeInfo info = new TPhotoComposeInfo();
        info.resId = resId;
        info.name = name;
        info.width = width;
        info.height = height;
        info.photoFrame = photo;
        // Derived from the frame array rather than passed in, so the photo count always matches
        // the windows.
        info.imageCount = photo.length / 4;
        info.textFrame = text;
        info.backgroundColor = background;
        info.textColor = textColor;
        info.text = words;
        info.setResType(EResType.RES);
        builtIns.add(info);
    }

    public synchronized List<TPhotoComposeInfo> getAllInfos() {
        // Built-ins come first here, ahead of downloaded layouts in archive order.
        ArrayList<TPhotoComposeInfo> all = new ArrayList<TPhotoComposeInfo>(builtIns);
        for (TPhotoComposeInfo info : downloaded()) {
            if (OnlineResManager.getInstance().isDownloaded(EOnlineResType.POSTER, info.resId)) {
                all.add(info);
            }
        }
        return all;
    }

    /** All the layouts for that many photos. */
    public List<TPhotoComposeInfo> getInfosByImageCount(int imageCount) {
        return getInfosByImageCountWithPoster(imageCount, true);
    }

    /** The layouts for that many photos; posters only when withPoster. */
    public List<TPhotoComposeInfo> getInfosByImageCountWithPoster(int imageCount, boolean withPoster) {
        List<TPhotoComposeInfo> infos = new ArrayList<TPhotoComposeInfo>();
        for (TPhotoComposeInfo info : getAllInfos()) {
            // With withPoster false, every KRES_POSTER layout is dropped, which includes every
            // built-in.
            if (info.imageCount == imageCount && (withPoster || info.typeId != TResTypeManager.KRES_POSTER)) {
                infos.add(info);
            }
        }
        return infos;
    }

    public TPhotoComposeInfo getComposeInfoByResId(int resId) {
        // Rebuilds the full list on every call.
        return TResInfo.byResId(getAllInfos(), resId);
    }

    /** Whether getAllInfos() holds that layout, without building the list (a list row asks this). */
    public synchronized boolean isExistedByResId(int resId) {
        // The && binds tighter than ||, so a built-in matches directly, while a downloaded layout
        // must also still be marked downloaded.
        return TResInfo.byResId(builtIns, resId) != null || TResInfo.byResId(downloaded(), resId) != null
                && OnlineResManager.getInstance().isDownloaded(EOnlineResType.POSTER, resId);
    }

    /** Takes in a layout just downloaded, in place of an older copy; asynArchive keeps it. */
    public synchronized void MagInfoDownloadFinished(TPhotoComposeInfo info) {
        List<TPhotoComposeInfo> list = downloaded();
        // Walks backwards so that removing an element does not skip the one after it.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).resId == info.resId) {
                list.remove(i);
            }
        }
        // Memory only; nothing reaches mag_compose.json until asynArchive runs.
        list.add(info);
    }

    /** Writes the downloaded layouts' archive on another thread. */
    public void asynArchive() {
        final ArrayList<TPhotoComposeInfo> list;
        final int version;
        synchronized (this) {
            // The copy and the version are taken together under the manager's lock, so later
            // changes to the list cannot alter what this thread writes.
            list = new ArrayList<TPhotoComposeInfo>(downloaded());
            version = ++archiveVersion;
        }
        new Thread(new Runnable() {
            public void run() {
                synchronized (archiveLock) {
                    // Example: two calls take versions 1 and 2. If thread 2 gets archiveLock
                    // first, thread 1 then finds 2 and returns, so the older copy never overwrites
                    // the newer one. If thread 1 gets the lock first, it writes and thread 2
                    // overwrites it.
                    if (version != archiveVersion) {
                        return;
                    }
                    // A failed write leaves the layouts in memory for this run only.
                    try (Writer out = new FileWriter(archive())) {
                        new Gson().toJson(list, LIST_TYPE, out);
                    } catch (Exception e) {
                        // kept for this run only
                    }
                }
            }
        }).start();
    }

    private List<TPhotoComposeInfo> downloaded() {
        if (downloaded == null) {
            // The list exists before reading starts, so a missing or unreadable archive leaves it
            // empty and it is not read again during this run.
            downloaded = new ArrayList<TPhotoComposeInfo>();
            try (Reader in = new FileReader(archive())) {
                List<TPhotoComposeInfo> list = new Gson().fromJson(in, LIST_TYPE);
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
        return new File(CalmedexApplication.appContext.getFilesDir(), "mag_compose.json");
    }
}
