/*
 * Holds a lazily created singleton with one list per tag type, filled by the constructor with two
 * built-in asset styles per type. Downloaded styles join through requestBasicOnlineArray, or
 * through fromDownloaded followed by addTagInfoByTypeId, and an id already listed is skipped.
 * listOf maps a type id to its list, and any unknown id falls to modern. The getters return the
 * live lists, so a caller's changes to them show in the manager.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import android.graphics.Color;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.OnlineResManager;

/**
 * The tag styles by type: the app's own, then those downloaded from the online library (a zip
 * holding icon.png, tag.json {"type":202,"bgColor":"#CC3366","textColor":"#FFFFFF"} and maybe
 * bg.png behind the text).
 */
public class TTagManager {
    private static TTagManager manager;
    private final ArrayList<TTagInfo> modern = new ArrayList<TTagInfo>();
    private final ArrayList<TTagInfo> cool = new ArrayList<TTagInfo>();
    private final ArrayList<TTagInfo> position = new ArrayList<TTagInfo>();
    private final ArrayList<TTagInfo> holiday = new ArrayList<TTagInfo>();
    private final ArrayList<TTagInfo> food = new ArrayList<TTagInfo>();
    private final ArrayList<TTagInfo> object = new ArrayList<TTagInfo>();
    private final ArrayList<TTagInfo> animal = new ArrayList<TTagInfo>();

    /**
     * Only creating the manager is guarded by the class lock.
     */
    public static synchronized TTagManager instance() {
        if (manager == null) {
            manager = new TTagManager();
        }
        return manager;
    }

    private TTagManager() {
        local(201, 0, 0xCC000000, Color.WHITE);
        local(201, 1, 0xE6FFFFFF, Color.BLACK);
        local(202, 0, 0xE6303030, 0xFF00E5FF);
        local(202, 1, 0xE6FF4081, Color.WHITE);
        local(203, 0, 0xE6FF9800, Color.WHITE);
        local(203, 1, 0xE6795548, Color.WHITE);
        local(204, 0, 0xE6607D8B, Color.WHITE);
        local(204, 1, 0xE6FFEB3B, Color.BLACK);
        local(205, 0, 0xE6E53935, Color.WHITE);
        local(205, 1, 0xE68BC34A, Color.WHITE);
        local(206, 0, 0xE6C62828, 0xFFFFD54F);
        local(206, 1, 0xE61565C0, Color.WHITE);
        local(200, 0, 0xE62196F3, Color.WHITE);
        local(200, 1, 0xE6009688, Color.WHITE);
    }

    private void local(int type, int n, int bgColor, int textColor) {
        TTagInfo info = new TTagInfo();
        // The id is the type times ten plus the index. For example, local(202, 1, ...) gives resId
        // 2021, name "2021", preview "tag/2021.png" and icon "assets/tag/2021.png".
        info.resId = type * 10 + n;
        info.name = String.valueOf(info.resId);
        info.typeId = type;
        info.isLocal = true;
        // The preview path is relative to the asset root, which is the form AssetManager.open
        // takes in the style strip. The icon carries the extra "assets/" prefix.
        info.previewImg = "tag/" + info.resId + ".png";
        info.icon = "assets/" + info.previewImg;
        info.setResType(EResType.ASSET);
        info.bgColor = bgColor;
        info.textColor = textColor;
        listOf(type).add(info);
    }

    private ArrayList<TTagInfo> listOf(int type) {
        switch (type) {
            case 200:
                return position;
            case 202:
                return cool;
            case 203:
                return animal;
            case 204:
                return object;
            case 205:
                return food;
            case 206:
                return holiday;
            // Covers 201 and every id not named above, so a tag.json giving type 999 lands in
            // modern.
            default:
                return modern;
        }
    }

    /**
     * Returns the manager's own list as a raw ArrayList, not a copy.
     */
    public ArrayList getmodernTagArrays() {
        return modern;
    }

    public ArrayList getcoolTagArrays() {
        return cool;
    }

    public ArrayList getpositionTagArrays() {
        return position;
    }

    public ArrayList getholidayTagArrays() {
        return holiday;
    }

    public ArrayList getfoodTagArrays() {
        return food;
    }

    public ArrayList getobjectTagArrays() {
        return object;
    }

    public ArrayList getanimalTagArrays() {
        return animal;
    }

    /** The style with that id, looked for under the given type first, then under all; or null. */
    public TTagInfo getTagInfoByResId(int resId, int typeId) {
        for (TTagInfo info : listOf(typeId)) {
            if (info.resId == resId) {
                return info;
            }
        }
        // The second pass scans 200 to 206 in order, which covers every list, including the one
        // already searched.
        for (int type = 200; type <= 206; type++) {
            for (TTagInfo info : listOf(type)) {
                if (info.resId == resId) {
                    return info;
                }
            }
        }
        return null;
    }

    /** Lists a style under its type, once. */
    public void addTagInfoByTypeId(TTagInfo info) {
        // The duplicate check searches every list, so an id already listed under another type is
        // also skipped, and the first entry listed wins.
        if (info != null && getTagInfoByResId(info.resId, info.typeId) == null) {
            listOf(info.typeId).add(info);
        }
    }

    /** Lists the styles downloaded from the online library. */
    public void requestBasicOnlineArray() {
        // Calling this again adds nothing new for materials already listed, because
        // addTagInfoByTypeId skips known ids.
        for (TResInfo res : OnlineResManager.getInstance().getDownloaded(EOnlineResType.TAG)) {
            addTagInfoByTypeId(fromDownloaded(res));
        }
    }

    /** The style a downloaded tag material describes, or null when its tag.json can't be read. */
    public TTagInfo fromDownloaded(TResInfo res) {
        try {
            File dir = new File(res.folderName);
            // Reads tag.json as UTF-8 from the material's folder. A missing file or bad JSON
            // throws and is caught below, so the whole style is dropped as null.
            JSONObject conf = new JSONObject(new String(Files.readAllBytes(new File(dir, "tag.json").toPath()),
                    StandardCharsets.UTF_8));
            TTagInfo info = new TTagInfo();
            info.resId = res.resId;
            info.name = res.name;
            info.icon = res.icon;
            info.folderName = res.folderName;
            info.setResType(EResType.NETWORK);
            // A tag.json with no "type" key lists the style under 201.
            info.typeId = conf.optInt("type", 201);
            info.previewImg = res.icon;
            info.isLocal = false;
            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB". An unparsable value throws
            // IllegalArgumentException, and the catch turns the whole style into null.
            info.bgColor = Color.parseColor(conf.optString("bgColor", "#CC000000"));
            info.textColor = Color.parseColor(conf.optString("textColor", "#FFFFFF"));
            File bg = new File(dir, "bg.png");
            // bg.png is optional. Its absolute path is kept only when the file exists; otherwise
            // null lets the tag view use bgColor.
            info.bgImage = bg.exists() ? bg.getAbsolutePath() : null;
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
