/*
 * Holds everything the online library keeps on the device in one process-wide instance. The
 * server's list comes from the app cache or a fresh request and is read as categories and
 * sections. Per-type check times in shared preferences decide whether a type has new entries.
 * Downloaded materials live one folder per resId under the app's files directory, and a folder
 * counts as a material only once its info.json exists, which saveDownloaded writes last.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

/**
 * The library's materials: the server's list (cached as "json_newAllOnline_library"), when the
 * user last looked at each type, and the downloaded materials, kept one folder each under
 * files/online_res/TYPE/resId with the material's description (info.json) beside its files.
 */
public class OnlineResManager {
    /**
     * Public so other callers read and write the same cached copy of the list.
     */
    public static final String LIBRARY_CACHE_KEY = "json_newAllOnline_library";
    private static OnlineResManager instance;

    /**
     * synchronized so that two threads asking at the same time still share a single instance.
     */
    public static synchronized OnlineResManager getInstance() {
        if (instance == null) {
            instance = new OnlineResManager();
        }
        return instance;
    }

    /**
     * A private preferences file named after the class, opened through the application context on
     * each call.
     */
    private SharedPreferences prefs() {
        return CalmedexApplication.appContext.getSharedPreferences("OnlineResManager", Context.MODE_PRIVATE);
    }

    /** Hands the library list to the listener: the cached one, else the server's (then cached). */
    public void checkNewInfo(final OnlineResourceListener listener) {
        // A cached list is handed over at once on the caller's thread, and no request is made.
        JSONObject cached = CalmedexApplication.cacheManager.getJsonObject(LIBRARY_CACHE_KEY);
        if (cached != null) {
            listener.onResourceChecked(cached);
            return;
        }
        DownloadTask task = new DownloadTask();
        task.setTimeout(20000);
        task.execute(CalmedexApplication.appContext, ServerUrlProvider.getOnlineLibraryUrl(), new RequestCallback() {
            public void onSuccess(int statusCode, JSONObject response) {
                // A fresh answer is cached under the same key with 300 as the cache's third
                // argument, as OnlineRequestCallback also does.
                CalmedexApplication.cacheManager.put(LIBRARY_CACHE_KEY, response, 300);
                listener.onResourceChecked(response);
            }

            public void onFailure(int statusCode, String errorResponse) {
                // A failed request still calls the listener, with null, so callers can finish
                // their work.
                listener.onResourceChecked(null);
            }
        });
    }

    /** True when a section of that type was updated after the user last looked at the type. */
    public boolean hasNewResource(JSONObject json, EOnlineResType type) {
        // With no stored time, or text that won't parse as a long, seen stays 0, so every section
        // of the type with an updateTime above 0 counts as new.
        long seen = 0;
        try {
            // The key is check_ joined with the type's ResTypeKeys key, the same key
            // saveLastCheckTime writes.
            seen = Long.parseLong(prefs().getString("check_" + ResTypeKeys.getKey(type), "0"));
        } catch (NumberFormatException e) {
        }
        // The whole list is parsed again on every call, and the first matching section ends the
        // search.
        for (OnlineCategory category : JsonParser.parseCategories(json)) {
            for (OnlineResSection section : category.sections) {
                // The test is strictly greater. With seen 1000, a section updated at 1500 gives
                // true and one at 1000 does not.
                if (section.resType == type && section.updateTime > seen) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Records when (epoch ms, as text) the user last looked at that type's materials. */
    public void saveLastCheckTime(EOnlineResType type, String time) {
        // apply makes the value visible in this process at once and writes it to disk in the
        // background.
        prefs().edit().putString("check_" + ResTypeKeys.getKey(type), time).apply();
    }

    /** The server's materials of that type from the cached list, or null when none is cached. */
    public List<TResInfo> getResInfosByType(EOnlineResType type) {
        // With no cached list the json is null, so the result is null too.
        return getResInfosByType(CalmedexApplication.cacheManager.getJsonObject(LIBRARY_CACHE_KEY), type);
    }

    /** The materials of that type in the library list json, or null when there is no list. */
    public List<TResInfo> getResInfosByType(JSONObject json, EOnlineResType type) {
        // null, not an empty list, tells callers that no list was there. A list with no sections
        // of the type gives an empty list.
        if (json == null) {
            return null;
        }
        ArrayList<TResInfo> list = new ArrayList<TResInfo>();
        for (OnlineCategory category : JsonParser.parseCategories(json)) {
            for (OnlineResSection section : category.sections) {
                if (section.resType == type) {
                    // Sections of the same type are joined in list order, and an entry listed in
                    // two sections appears twice.
                    list.addAll(section.resInfos);
                }
            }
        }
        return list;
    }

    /** The library's entry of that type for resId (its name, icon, locks), while its list is cached; else null. */
    public TResInfo findListed(EOnlineResType type, int resId) {
        // Looks only at the cached list, so no request is made.
        return TResInfo.byResId(getResInfosByType(type), resId);
    }

    private File typeDir(EOnlineResType type) {
        // Each type has one folder named by its ResTypeKeys key, and each material is a subfolder
        // named by its resId.
        return new File(CalmedexApplication.appContext.getFilesDir(), "online_res/" + ResTypeKeys.getKey(type));
    }

    public boolean isDownloaded(EOnlineResType type, int resId) {
        // Only info.json is tested. saveDownloaded writes it last, so a half-unpacked folder does
        // not count as downloaded.
        return new File(typeDir(type), resId + "/info.json").exists();
    }

    /** The downloaded materials of that type, by resId, marked NETWORK. */
    public ArrayList<TResInfo> getDownloaded(EOnlineResType type) {
        ArrayList<TResInfo> list = new ArrayList<TResInfo>();
        // listFiles gives null while the type folder doesn't exist, and the result is then an
        // empty list.
        File[] dirs = typeDir(type).listFiles();
        for (int i = 0; dirs != null && i < dirs.length; i++) {
            // Stray files and folders without a readable description give null and are skipped.
            TResInfo info = readStored(dirs[i]);
            if (info != null) {
                list.add(info);
            }
        }
        // Sorted by ascending resId, since listFiles returns no fixed order.
        Collections.sort(list, new Comparator<TResInfo>() {
            public int compare(TResInfo a, TResInfo b) {
                return Integer.compare(a.resId, b.resId);
            }
        });
        return list;
    }

    /** The downloaded material of that type with that resId (its folder's description), marked NETWORK; else null. */
    public TResInfo getDownloaded(EOnlineResType type, int resId) {
        // The folder name is the resId, the same way saveDownloaded names it.
        return readStored(new File(typeDir(type), String.valueOf(resId)));
    }

    /** The description (info.json) in a material's folder, marked NETWORK; null when it can't be read. */
    private static TResInfo readStored(File dir) {
        try {
            // Read as UTF-8, the charset saveDownloaded writes it in.
            byte[] text = Files.readAllBytes(new File(dir, "info.json").toPath());
            TResInfo info = JsonParser.parseResInfo(new JSONObject(new String(text, StandardCharsets.UTF_8)));
            if (info != null) {
                // Every description read back here is marked NETWORK, whatever it says.
                info.setResType(EResType.NETWORK);
            }
            return info;
        } catch (Exception e) {
            // a folder without a readable description is no material
            return null;
        }
    }

    /**
     * Stores a downloaded material: a zip is unpacked into its folder (its icon.png, if any,
     * becomes the icon), a png is kept as it is and is its own icon. Returns the stored material,
     * or null when the data is neither or can't be written (then nothing is kept).
     */
    public TResInfo saveDownloaded(EOnlineResType type, TResInfo res, byte[] data) {
        File dir = new File(typeDir(type), String.valueOf(res.resId));
        // Any earlier copy is removed first, so a failed save leaves no folder at all rather than
        // the old one.
        deleteTree(dir);
        dir.mkdirs();
        try {
            // The stored description starts from res turned into JSON and read back. It then gets
            // the local icon, folder and type.
            TResInfo stored = JsonParser.parseResInfo(JsonParser.toJson(res));
            // PK 3 4 is the zip local file header signature. Data of 4 bytes or fewer never passes
            // this test.
            if (data.length > 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
                unzip(data, dir);
                File icon = new File(dir, "icon.png");
                if (icon.exists()) {
                    stored.icon = icon.getAbsolutePath();
                }
            } else if (data.length > 8 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
                File png = new File(dir, res.resId + ".png");
                write(png, data);
                stored.icon = png.getAbsolutePath();
            } else {
                // Anything else goes to the catch below, the same way a write error does.
                throw new IOException("not a zip or png");
            }
            stored.folderName = dir.getAbsolutePath();
            stored.setResType(EResType.NETWORK);
            // info.json goes last, so isDownloaded and readStored only see the material once its
            // files and icon are in place.
            write(new File(dir, "info.json"), JsonParser.toJson(stored).toString().getBytes(StandardCharsets.UTF_8));
            return stored;
        } catch (Exception e) {
            // A null data array or a description that can't be built also ends here, leaving no
            // folder behind.
            deleteTree(dir);
            return null;
        }
    }

    /** Deletes a downloaded material's folder; false when it was not there. */
    public boolean removeDownloaded(EOnlineResType type, TResInfo res) {
        File dir = new File(typeDir(type), String.valueOf(res.resId));
        // exists is read before deleting, because the result reports whether there was anything to
        // remove.
        boolean existed = dir.exists();
        deleteTree(dir);
        return existed;
    }

    static void unzip(byte[] data, File dir) throws IOException {
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data));
        // Every entry must keep this prefix. The trailing separator stops a sibling folder such as
        // 12x from passing for 12.
        String root = dir.getCanonicalPath() + File.separator;
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            File file = new File(dir, entry.getName());
            // An entry such as ../x resolves outside the folder and aborts the unpack with
            // IOException, after which saveDownloaded deletes the folder.
            if (!file.getCanonicalPath().startsWith(root)) {
                throw new IOException("zip entry outside its folder: " + entry.getName());
            }
            if (entry.isDirectory()) {
                file.mkdirs();
            } else {
                // Parent folders are made for files whose directory entries come later or are
                // missing.
                file.getParentFile().mkdirs();
                // Files.copy reads only the current entry. Without options it fails if the file
                // exists, so a repeated entry name aborts the unpack.
                Files.copy(zip, file.toPath());
            }
        }
        zip.close();
    }

    static void write(File file, byte[] data) throws IOException {
        // try-with-resources closes the stream even when write throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    static void deleteTree(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion. The
        // result of delete is ignored.
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteTree(children[i]);
        }
        file.delete();
    }
}
