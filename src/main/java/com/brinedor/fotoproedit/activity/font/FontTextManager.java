/*
 * Keeps one shared instance that the font views and labels query for font lists and faces. Local
 * fonts are rebuilt on every call from the built-ins plus OnlineResManager's stored downloads.
 * Online fonts come from the last requestOnlineFonts result, minus those already stored. Faces are
 * cached by file name, and loadFont reports only to the callback set before the call.
 */
package com.brinedor.fotoproedit.activity.font;

import android.graphics.Typeface;

import com.brinedor.fotoproedit.model.FontInfo;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.FontDownloadCallback2;
import unnamed.FontDownloadListener2;
import unnamed.FontDownloadUtil;
import unnamed.OnlineResManager;
import unnamed.OnlineResourceListener;

/**
 * The fonts for text on photos: the device's faces, the app's own (assets/fonts), those
 * downloaded from the online library (type TEXT, kept by OnlineResManager), and those still
 * online. Loads a font's face, downloading it first when asked to.
 */
public class FontTextManager {
    private static FontTextManager manager;
    /**
     * Faces are keyed by fontFileName; a failed load is not cached, so it is tried again next
     * time.
     */
    private final HashMap<String, Typeface> faces = new HashMap<String, Typeface>();
    /**
     * Replaced whole by each requestOnlineFonts answer and never edited in place.
     */
    private List<FontOnlineInfo> online = new ArrayList<FontOnlineInfo>();
    private FontDownloadCallback2 callback;

    public static synchronized FontTextManager instance() {
        if (manager == null) {
            manager = new FontTextManager();
        }
        return manager;
    }

    /** The fonts on the device: the device's faces, the app's own, then the downloaded ones. */
    public List<FontInfo> getLocalFonts() {
        ArrayList<FontInfo> list = new ArrayList<FontInfo>();
        list.add(new FontInfo("sans", "Sans"));
        list.add(new FontInfo("serif", "Serif"));
        list.add(new FontInfo("monospace", "Mono"));
        list.add(new FontInfo("HEADOH", "Headoh"));
        // A stored download with no .ttf or .otf file at its top level is left out. The rest are
        // listed by the absolute path of that file, which starts with '/'.
        for (TResInfo res : OnlineResManager.getInstance().getDownloaded(EOnlineResType.TEXT)) {
            File font = fontFile(res.folderName);
            if (font != null) {
                FontInfo info = new FontInfo(font.getAbsolutePath(), res.name);
                // The library id is kept so fonts can be matched to online entries and downloads.
                info.resId = res.resId;
                list.add(info);
            }
        }
        return list;
    }

    /** The library's fonts that are not on the device (after requestOnlineFonts). */
    public List<FontOnlineInfo> getOnlineFonts() {
        ArrayList<FontOnlineInfo> list = new ArrayList<FontOnlineInfo>();
        for (FontOnlineInfo info : online) {
            // Stored fonts are skipped, so a font leaves this list once its download is saved.
            if (!isExitById(info.resId)) {
                list.add(info);
            }
        }
        return list;
    }

    /** Fetches the library's font list; done runs on the main thread once it is in. */
    public void requestOnlineFonts(final Runnable done) {
        OnlineResManager.getInstance().checkNewInfo(new OnlineResourceListener() {
            public void onResourceChecked(JSONObject json) {
                List<TResInfo> list = OnlineResManager.getInstance().getResInfosByType(json, EOnlineResType.TEXT);
                ArrayList<FontOnlineInfo> fonts = new ArrayList<FontOnlineInfo>();
                // A null list leaves an empty one, so the old online list is dropped all the same.
                for (int i = 0; list != null && i < list.size(); i++) {
                    TResInfo res = list.get(i);
                    FontOnlineInfo info = new FontOnlineInfo();
                    info.resId = res.resId;
                    info.name = res.name;
                    info.icon = res.icon;
                    info.zipUrl = res.zipUrl;
                    info.otherAppStoreId = res.otherAppStoreId;
                    info.dlUrl = res.dlUrl;
                    info.needReviewing = res.needReviewing;
                    info.needSharing = res.needSharing;
                    info.wxdlShareInfo = res.wxdlShareInfo;
                    fonts.add(info);
                }
                // Set before done runs, so a refresh inside done already sees the new list; size
                // is not copied and stays null.
                online = fonts;
                if (done != null) {
                    done.run();
                }
            }
        });
    }

    /** The font an online one becomes: its file once downloaded, else its download. */
    public FontInfo fontInfoOf(FontOnlineInfo info) {
        // Font 12, if already stored, comes back as its local entry; otherwise the new entry
        // carries the zip url, which is what makes loadFont download it.
        for (FontInfo font : getLocalFonts()) {
            if (font.resId == info.resId) {
                return font;
            }
        }
        FontInfo font = new FontInfo(null, info.name);
        font.resId = info.resId;
        font.url = info.zipUrl;
        font.size = info.size;
        return font;
    }

    public boolean isExitById(int resId) {
        return OnlineResManager.getInstance().isDownloaded(EOnlineResType.TEXT, resId);
    }

    /** Stores a downloaded font zip; the font it holds, or null when it holds none. */
    public FontOnlineInfo createTextBgInfoFromZip(byte[] data, int fontId) {
        TResInfo res = null;
        // With duplicate ids the last match wins. An id not in the online list is stored with its
        // number as the name, so id 7 is named "7".
        for (FontOnlineInfo info : online) {
            if (info.resId == fontId) {
                res = info;
            }
        }
        if (res == null) {
            res = new TResInfo();
            res.resId = fontId;
            res.name = String.valueOf(fontId);
        }
        TResInfo stored = OnlineResManager.getInstance().saveDownloaded(EOnlineResType.TEXT, res, data);
        File font = stored == null ? null : fontFile(stored.folderName);
        // A zip with no font file is removed from storage again, so it is not listed as
        // downloaded.
        if (font == null) {
            if (stored != null) {
                OnlineResManager.getInstance().removeDownloaded(EOnlineResType.TEXT, stored);
            }
            return null;
        }
        FontOnlineInfo info = new FontOnlineInfo();
        info.resId = stored.resId;
        info.name = stored.name;
        info.icon = stored.icon;
        info.folderName = stored.folderName;
        info.fontPath = font.getAbsolutePath();
        return info;
    }

    private static File fontFile(String folder) {
        // A null folder, or one that cannot be listed, gives null.
        File[] files = folder == null ? null : new File(folder).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            String name = files[i].getName().toLowerCase();
            // Matching ignores case and returns the first hit in listing order, which the file
            // system decides.
            if (name.endsWith(".ttf") || name.endsWith(".otf")) {
                return files[i];
            }
        }
        return null;
    }

    /** The font's face, or null when it is not on the device. */
    public Typeface getTypeface(FontInfo info) {
        if (info == null || info.fontFileName == null) {
            return null;
        }
        String name = info.fontFileName;
        Typeface face = faces.get(name);
        if (face != null) {
            return face;
        }
        try {
            // Downloaded fonts are absolute paths. The three device names map to system families,
            // with "sans" becoming "sans-serif". Anything else is read from assets as
            // fonts/<name>.ttf, so HEADOH loads fonts/HEADOH.ttf.
            if (name.startsWith("/")) {
                face = Typeface.createFromFile(name);
            } else if (name.equals("sans") || name.equals("serif") || name.equals("monospace")) {
                face = Typeface.create(name.equals("sans") ? "sans-serif" : name, Typeface.NORMAL);
            } else {
                face = Typeface.createFromAsset(CalmedexApplication.appContext.getAssets(), "fonts/" + name + ".ttf");
            }
        } catch (RuntimeException e) {
            return null;
        }
        faces.put(name, face);
        return face;
    }

    public void setFontDownloadCallback(FontDownloadCallback2 callback) {
        this.callback = callback;
    }

    /**
     * Gives the font's face to the callback set before; a font not on the device is downloaded
     * first when download is true, else it fails.
     */
    public void loadFont(final FontInfo info, boolean download) {
        // Read once, so a callback set while the download runs does not receive this font's
        // result.
        final FontDownloadCallback2 to = callback;
        Typeface face = getTypeface(info);
        // Answers at once when the face is loaded, when there is nothing to download, or when
        // downloading is not requested; with no callback set the result is dropped.
        if (face != null || info.url == null || !download) {
            if (to != null) {
                if (face != null) {
                    to.onFontLoaded(face);
                } else {
                    to.onFontLoadFailed();
                }
            }
            return;
        }
        FontDownloadUtil util = new FontDownloadUtil();
        util.setDownloadListener(new FontDownloadListener2() {
            public void onStart() {
            }

            public void onFailure() {
                if (to != null) {
                    to.onFontLoadFailed();
                }
            }

            public void onSuccess(int id) {
                FontInfo stored = null;
                // The stored font is found again by id among the local fonts; if none is found,
                // fontFileName becomes null and the load fails.
                for (FontInfo font : getLocalFonts()) {
                    if (font.resId == id) {
                        stored = font;
                    }
                }
                info.fontFileName = stored == null ? null : stored.fontFileName;
                // With url cleared and info pointing at the stored file, a later loadFont with
                // this same object loads from disk instead of downloading again.
                info.url = null;
                Typeface face = getTypeface(info);
                if (to != null) {
                    if (face != null) {
                        to.onFontLoaded(face);
                    } else {
                        to.onFontLoadFailed();
                    }
                }
            }
        });
        util.downloadFont(info.url, info.resId);
    }
}
