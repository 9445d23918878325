/*
 * Keeps three lists of mosaic and brush resource entries: built-in paint brushes made from fixed
 * asset paths, downloaded online entries restored from a JSON string in a file cache, and a lazily
 * built list of mosaic brushes. The single shared instance fills the local list and then restores
 * the online list when it is first created. Lookups run over a merged list of a default entry,
 * online entries and local entries. New downloads are put at the front of the online list and a
 * copy is handed to an archive task, while archive() writes the online list as JSON through
 * FileManager.
 */
package com.brinedor.fotoproedit.activity.mosaic;

import com.brinedor.fotoproedit.activity.mosaic.TMosaicResInfo.MosaicMode;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.FileManager;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TFrameItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import unnamed.ArchiveDefaultValue;
import unnamed.ArchiveTask;
import unnamed.FileCache;
import unnamed.FrameInfoProvider;
import unnamed.MosaicInfoListToken;

public class TMosaicFileManager {
    private static TMosaicFileManager instance = null;

    /**
     * The field initializers run before this body, so both lists already exist when initData fills
     * them.
     */
    private TMosaicFileManager() {
        initData();
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; the
     * constructor also loads the cached archive at that point.
     */
    public static TMosaicFileManager getInstance() {
        if (instance == null) {
            instance = new TMosaicFileManager();
        }
        return instance;
    }

    public FileCache getMosaicFileCache() {
        return mMosaicCache;
    }

    public ArrayList<TMosaicResInfo> getOnlineInfoArray() {
        return mOnlineInfoArray;
    }

    /**
     * Builds a new list on each call, ordered as one default normal-paint entry, then the online
     * entries, then the local ones. Adding to or removing from the result leaves the stored lists
     * unchanged, but the entries themselves are shared.
     */
    public ArrayList<TMosaicResInfo> getTotalInfoArray() {
        ArrayList<TMosaicResInfo> array = new ArrayList<TMosaicResInfo>();
        TMosaicResInfo infoMoRen = new TMosaicResInfo();
        infoMoRen.mPaintMode = MosaicMode.Paint_Normal;
        infoMoRen.mSrcPath = "mosaicRes/paintBrush/paintBrush000.png";

        infoMoRen.icon = "mosaicRes/paintBrush/colorpen.png";

        array.add(infoMoRen);

        array.addAll(mOnlineInfoArray);
        array.addAll(mLocalInfoArray);

        return array;
    }

    public ArrayList<TMosaicResInfo> getLocalInfoArray() {
        return mLocalInfoArray;
    }

    /**
     * The local list is filled before the online list is restored.
     */
    private void initData() {
        initLocalArray();

        initOnlineArray();
    }

    private void initLocalArray() {

        // Indexes 1 to 14 with 6 skipped give 13 array brushes. Numbers below 10 get two leading
        // zeros and the rest one, so 7 gives res007.png and 12 gives res012.png, which keeps every
        // name at three digits.
        for (int i = 1; i <= 14; ++i) {

            if (i == 6) {
                continue;
            }
            TMosaicResInfo infoMoRen = new TMosaicResInfo();
            infoMoRen.mPaintMode = MosaicMode.Paint_Array;
            if (i < 10) {
                infoMoRen.mSrcPath = String.format("mosaicRes/paintBrush/res00%d.png", i);
                infoMoRen.icon = String.format("mosaicRes/paintBrush/icon00%d.png", i);
            } else {
                infoMoRen.mSrcPath = String.format("mosaicRes/paintBrush/res0%d.png", i);
                infoMoRen.icon = String.format("mosaicRes/paintBrush/icon0%d.png", i);
            }
            mLocalInfoArray.add(infoMoRen);
        }

        // After the array brushes come one 3D colour brush and then five 3D brushes whose source
        // and icon are the same image, so the local list ends with 19 entries.
        TMosaicResInfo info3DColor = new TMosaicResInfo();
        info3DColor.mPaintMode = MosaicMode.Paint_3D;
        info3DColor.mSrcPath = "mosaicRes/paintBrush/paintBrushColor.png";
        info3DColor.icon = "mosaicRes/paintBrush/icon_color.png";
        mLocalInfoArray.add(info3DColor);

        for (int i = 1; i <= 5; ++i) {

            TMosaicResInfo info = new TMosaicResInfo();
            info.mPaintMode = MosaicMode.Paint_3D;
            info.mSrcPath = String.format("mosaicRes/paint3DBrush/3dbrush%d.png", i);
            info.icon = String.format("mosaicRes/paint3DBrush/3dbrush%d.png", i);
            mLocalInfoArray.add(info);
        }

    }

    private void initOnlineArray() {

        unarchive();
    }

    private void unarchive() {

        // When the cache returns null, the online list stays as the empty list created at field
        // initialization.
        Object result = mMosaicCache.get(ARCHIVEFILENAME, new ArchiveDefaultValue());
        if (result != null) {

            try {
                // A value that is not a String throws ClassCastException, which the outer catch
                // handles by dropping the cached entry.
                String json = (String) result;
                Gson gson = new Gson();
                try {
                    // Replaces the online list with the parsed list rather than adding to it.
                    mOnlineInfoArray = gson.fromJson(json, new MosaicInfoListToken(this).getType());

                    // Entries with a null or empty icon are collected first and removed in a
                    // second pass, so the list is not changed while it is being indexed. Removal
                    // goes by equals and takes the first match.
                    List<TMosaicResInfo> deleteList = new ArrayList<TMosaicResInfo>();
                    for (int i = 0; i < mOnlineInfoArray.size(); i++) {
                        TMosaicResInfo fi = mOnlineInfoArray.get(i);

                        if (fi.icon == null || (fi.icon != null && fi.icon.length() == 0)) { // 找出需要删除的
                            deleteList.add(fi);
                        }
                    }

                    if (deleteList != null && deleteList.size() > 0) { // 从列表中删除
                        for (int i = 0; i < deleteList.size(); i++) {
                            mOnlineInfoArray.remove(deleteList.get(i));
                        }
                    }
                } catch (JsonSyntaxException ex) {
                    // Malformed JSON deletes the cached archive, so the next start begins with an
                    // empty online list.
                    mMosaicCache.remove(ARCHIVEFILENAME);
                }
            } catch (Exception e) {
                mMosaicCache.remove(ARCHIVEFILENAME);
            }

        }
    }

    /**
     * Nothing is written when the online list is empty, so this method never passes an empty list
     * to FileManager.
     */
    public void archive() {

        ArrayList<TMosaicResInfo> infos = getOnlineInfoArray();
        if (infos != null && infos.size() > 0) {
            Gson gson = new Gson();
            String json = gson.toJson(infos);
            FileManager.getInstance().archiveFilterManger(EOnlineResType.MOSAIC, json);
        }
    }

    /**
     * Builds the merged list on every call and scans it linearly, so local entries and the default
     * entry are matched as well.
     */
    public boolean isExistInfoByResId(int resId) {
        ArrayList<TMosaicResInfo> infos = getTotalInfoArray();

        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).resId == resId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the online list is searched. The first entry with a matching resId wins, and null is
     * returned when none matches.
     */
    public TMosaicResInfo getInfoByResId(int resId) {
        for (int i = 0; i < mOnlineInfoArray.size(); i++) {
            TMosaicResInfo infoGetCell = mOnlineInfoArray.get(i);
            if (infoGetCell.resId == resId) {
                return infoGetCell;
            }
        }
        return null;
    }

    /**
     * The list is built on the first call and the same list is returned afterwards.
     */
    public ArrayList<TMosaicResInfo> mosaicArray() {

        if (mosaicArray == null) {
            initMosaicBrush();
        }
        return mosaicArray;
    }

    /**
     * Order: one Mosaic_Maoboli entry and one Mosaic_Normal entry, both with an icon only and no
     * source path, then eleven Mosaic_Youhua brushes for 1 to 11, then image mosaics taken from
     * frame infos.
     */
    private void initMosaicBrush() {
        mosaicArray = new ArrayList<TMosaicResInfo>();

        {
            TMosaicResInfo info = new TMosaicResInfo();
            info.mPaintMode = MosaicMode.Mosaic_Maoboli;

            info.icon = String.format("mosaicRes/mosaicBrushIcon/maoboli.jpg");
            mosaicArray.add(info);
        }

        {
            TMosaicResInfo info = new TMosaicResInfo();
            info.mPaintMode = MosaicMode.Mosaic_Normal;
            info.icon = String.format("mosaicRes/mosaicBrushIcon/mosaic.jpg");
            mosaicArray.add(info);
        }

        for (int i = 1; i <= 11; ++i) {
            TMosaicResInfo info = new TMosaicResInfo();
            info.mPaintMode = MosaicMode.Mosaic_Youhua;
            info.mSrcPath = String.format("mosaicRes/mosaicBrush/%d.png", i);
            info.icon = String.format("mosaicRes/mosaicBrushIcon/n%d.jpg", i);
            mosaicArray.add(info);
        }

        List<TFrameItemInfo> frameItemArray = new FrameInfoProvider().getFrameInfos();
        // The loop stops ten entries before the end, so the last ten frame infos are skipped. For
        // example, 25 frames use indices 0 to 14, and fewer than eleven frames add nothing. Frames
        // with an empty icon are skipped as well.
        for (int i = 0; i < frameItemArray.size() - 10; ++i) {
            TFrameItemInfo frameItemInfo = frameItemArray.get(i);
            if (!frameItemInfo.icon.equals("")) {
                TMosaicResInfo info = new TMosaicResInfo();
                info.mPaintMode = MosaicMode.Mosaic_Image;
                info.mSrcPath = frameItemInfo.imageURL;
                info.icon = frameItemInfo.icon;
                mosaicArray.add(info);
            }
        }
    }

    /**
     * Null infos and infos whose resId is already in the merged list are ignored. Each new entry
     * goes to index 0 under a lock on the list, and the archive task receives a snapshot copy, so
     * later changes do not reach the list it holds.
     */
    public void addNewInfo(TMosaicResInfo info) {
        if (info != null && !TMosaicFileManager.getInstance().isExistInfoByResId(info.resId)) {
            synchronized (mOnlineInfoArray) {
                mOnlineInfoArray.add(0, info);
            }
            asynArchive(new ArrayList<TMosaicResInfo>(mOnlineInfoArray));
        }
    }

    public void asynArchive(List<TMosaicResInfo> infos) {
        // Task creation and execute() happen while the ArchiveTask class lock is held.
        synchronized (ArchiveTask.class) {
            new ArchiveTask(this, infos).execute();
        }
    }

    /**
     * A static cache built from the application context when the class is initialized, and shared
     * by every use of this manager.
     */
    public static FileCache mMosaicCache = new FileCache(CalmedexApplication.appContext, "mosaic"); // 马赛克资源缓存

    private ArrayList<TMosaicResInfo> mOnlineInfoArray = new ArrayList<TMosaicResInfo>();
    private ArrayList<TMosaicResInfo> mLocalInfoArray = new ArrayList<TMosaicResInfo>();
    private ArrayList<TMosaicResInfo> mosaicArray;

    public static String ARCHIVEFILENAME = "mosaicarchive";

    /**
     * The same path as the source of the default entry built in getTotalInfoArray.
     */
    public static String defaultPath = "mosaicRes/paintBrush/paintBrush000.png";

    /**
     * Has a single permit, so only one holder can own it at a time.
     */
    public static Semaphore semp = new Semaphore(1);
}
