/*
 * Keeps the app's table of named image filters: a map from display name to filter info, a list
 * that fixes display order, and named cataloge lists that group those names for different screens.
 * Every constructor fills all three from one preset method, and the ad constructor then swaps
 * matching presets for network-backed entries. Each preset entry is a TCommonFilterInfo holding an
 * ordered list of FilterStep records, and gpuFilterWithName turns that list into a GPUImage filter
 * group, loading any lookup or blend picture through stepPicture. The map and the order list are
 * changed together by installFilter and the remove methods, while this class only ever appends to
 * cataloge lists.
 */
package com.calmedex.imagelib.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.calmedex.ResourceOnlineLibrary.filter.TCommonFilterInfo;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.calmedex.piprender.renderengine.filters.BlendMode;
import com.calmedex.piprender.renderengine.filters.ImageFilterFactory;
import com.calmedex.piprender.renderengine.filters.ImageFilterFactory.TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

import unnamed.FilterStep;

/**
 * Registry of the built-in image filters. Each constructor installs one of two preset lists,
 * chosen by CalmedexApplication.isSmallLayout(). That choice fixes which filters exist, their display
 * order and their cataloge membership until callers install or remove entries.
 */
public class TImageFilterManager {

    /**
     * Keys into _imageFilterCataloge; each preset block files its filter under one or more of
     * these, and most of them include this default key.
     */
    public static final String kFilterCatalogeDefault = "default";
    public static final String kFilterCatalogeBackground = "background";
    public static final String kFilterCatalogeForground = "forground";
    public static final String kFilterCatalogeStyle = "style";
    /**
     * Filled only by the ad constructor, which files each replaced filter here in addition to the
     * cataloges its preset already gave it.
     */
    public static final String kFilterCatalogeAD = "kadfilter";
    public static final String kFilterCatalogeLomo = "lomo";
    public static final String kFilterCatalogeBeauty = "beauty";
    public static final String kFilterCatalogeArts = "arts"; // 美艺
    /**
     * Keyed by the display name read from string resources, so the keys follow the device
     * language; a lookup must use the localized text, not a fixed identifier.
     */
    public Map<String, TImageFilterInfo> mFilterDict = new HashMap<String, TImageFilterInfo>();
    /**
     * Cataloge name to filter names in the order they were added; entries are never removed here,
     * so a list can still hold a name after removeFilter has taken it out of mFilterDict.
     */
    protected Map<String, List<String>> _imageFilterCataloge = new HashMap<String, List<String>>();
    /**
     * One instance shared by every filterWithName call; each call re-points it at the requested
     * info instead of creating a new filter.
     */
    private TImageFilter mFilter = new TImageFilter();
    /**
     * Display order of installed names, appended in install order; the preset blocks therefore
     * decide the on-screen order by the order in which they run.
     */
    public List<String> mKeyOderArray = new ArrayList<String>();
    /**
     * Must be set before a preset method runs, because every preset block reads its filter name
     * through this context's resources; each constructor assigns it first for that reason.
     */
    protected Context mContext;
    /**
     * Stored and returned by the accessors only; nothing in this class calls the delegate.
     */
    private TImageProcessingDelegate mDelegate;

    public TImageProcessingDelegate getmDelegate() {
        return mDelegate;
    }

    /**
     * Takes the context from the CalmedexApplication singleton, so this form works where no
     * Context is at hand but requires the application instance to exist already.
     */
    public TImageFilterManager() {
        // Assigned before the preset call below, since the preset blocks would otherwise call
        // getResources on a null context.
        mContext = CalmedexApplication.getInstance().getApplicationContext();
        if (mKeyOderArray == null) {
            mKeyOderArray = new ArrayList<String>();
        }

        // The layout answer is read once here, so a manager keeps the list it was built with even
        // if isSmallLayout later answers differently; a new manager is needed to switch lists.
        if(CalmedexApplication.isSmallLayout()){
            addSmallLayoutPreinstallFilter();
        } else {
            addPreinstallFilter();
        }
    }

    /**
     * Uses the supplied context for all resource lookups, so it must resolve the same string and
     * drawable resources the preset blocks name.
     */
    public TImageFilterManager(Context cnt) {
        mContext = cnt;

        if(CalmedexApplication.isSmallLayout()){
            addSmallLayoutPreinstallFilter();
        } else {
            addPreinstallFilter();
        }
    }

    /**
     * Builds the preset list, then applies ad entries; filterAdInfoArray is only read when
     * isFromAD is true, so it may be null in the other case but must be non-null when the flag is
     * set.
     */
    public TImageFilterManager(Context cnt, ArrayList<TImageFilterInfo> filterAdInfoArray,
            boolean isFromAD) {
        mContext = cnt;

        if(CalmedexApplication.isSmallLayout()){
            addSmallLayoutPreinstallFilter();
        } else {
            addPreinstallFilter();
        }
        if (isFromAD) {
            if (filterAdInfoArray.size() > 0) {
                for (int i = 0; i < filterAdInfoArray.size(); i++) {
                    TImageFilterInfo info = filterAdInfoArray.get(i);
                    // Only ads whose filterName matches an installed preset are applied; an ad
                    // naming a filter that the current layout did not install is skipped without
                    // error.
                    if (mFilterDict.containsKey(info.filterName) == true) {
                        // Removal drops the name from the order list and installFilter appends it
                        // again, so a replaced filter moves to the end of the display order. Its
                        // earlier cataloge memberships stay, because removeFilter leaves
                        // _imageFilterCataloge alone.
                        removeFilter(info.filterName);
                        // The replacement is a plain TImageFilterInfo without steps, so
                        // gpuFilterWithName returns null for these names and rendering them
                        // depends on whatever reads the network fields.
                        TImageFilterInfo info1 = new TImageFilterInfo();
                        info1.filterName = info.filterName;
                        info1.icon = info.icon;
                        // frameIconUrl receives the same icon value as icon.
                        info1.frameIconUrl = info.icon;
                        info1.adFilterName = info.adFilterName;
                        info1.isAvalable = true;
                        // Marks the entry as network-backed, unlike the presets, which leave the
                        // res type at whatever TCommonFilterInfo starts with, except the origin
                        // filter, which sets ASSET.
                        info1.setResType(EResType.NETWORK);
                        installFilter(info1);
                        // Adds the name to the ad cataloge; because the name is already in its
                        // preset cataloges, it now appears in several lists at once.
                        addToCataloge(kFilterCatalogeAD, info.filterName);
                    }
                }
            }
        }
    }

    /**
     * Creates the cataloge list on first use and appends the name without checking for duplicates
     * or for an installed filter, so adding the same name twice to a cataloge makes it appear
     * twice in that list.
     */
    public void addToCataloge(String catalogeName, String filerName) {
        if (_imageFilterCataloge == null) {
            _imageFilterCataloge = new HashMap<String, List<String>>();
        }

        // A missing key and a key mapped to null are treated alike, both getting a fresh list
        // stored under the cataloge name.
        List<String> nameList = _imageFilterCataloge.get(catalogeName);
        if (nameList == null) {
            nameList = new ArrayList<String>();
            _imageFilterCataloge.put(catalogeName, nameList);
        }

        nameList.add(filerName);
    }

    /**
     * Returns the stored list itself, so a caller that edits it edits the cataloge; a cataloge
     * that no block ever used gives null, not an empty list.
     */
    public List<String> filterNamesByCatalogeName(String catalogeName) {
        return _imageFilterCataloge.get(catalogeName);
    }

    public void update() {

    }

    /**
     * Returns the live map, so changes made by a caller bypass the order list and cataloges.
     */
    public Map<String, TImageFilterInfo> getmFilterDict() {
        return mFilterDict;
    }

    /**
     * Replaces the map without touching mKeyOderArray or the cataloges; a caller that swaps it in
     * must keep those matching, or names in the order list will find no entry.
     */
    public void setmFilterDict(Map<String, TImageFilterInfo> mFilterDict) {
        this.mFilterDict = mFilterDict;
    }

    public TImageFilter getmFilter() {
        return mFilter;
    }

    /**
     * Returns the live order list, not a copy.
     */
    public List<String> getmKeyOderArray() {
        return mKeyOderArray;
    }

    public void setmDelegate(TImageProcessingDelegate mDelegate) {
        this.mDelegate = mDelegate;
    }

    /**
     * Points the shared mFilter at the named info and returns that same object, so a second call
     * for another name changes what the first caller's reference describes. An unknown name, or
     * one mapped to a null entry, gives null and leaves mFilter as it was.
     */
    public TImageFilter filterWithName(String name) {
        TImageFilter _result = null;
        if (mFilterDict.get(name) != null) {
            _result = this.mFilter;
            this.mFilter.setmInfo(mFilterDict.get(name));

        } else {
            _result = null;
        }

        return _result;
    }

    /** The installed filter of that name, or null. */
    public TImageFilterInfo imageFilterInfoWithName(String name) {
        return mFilterDict.get(name);
    }

    /** The installed filter with that library id, or null. */
    public TImageFilterInfo getFilterInfo(int resId) {
        // Walks the HashMap values, whose order is unspecified, so if two installed entries share
        // a resId which one is returned is not defined; the search is linear in the number of
        // filters.
        for (TImageFilterInfo info : mFilterDict.values()) {
            if (info.resId == resId) {
                return info;
            }
        }
        return null;
    }

    /**
     * The map put replaces any entry of the same name, but the order list add always appends, so
     * installing a name that is already present leaves it twice in the order list; the preset
     * blocks avoid this by checking containsKey first.
     */
    public void installFilter(TImageFilterInfo filterInfo) {
        mFilterDict.put(filterInfo.filterName, filterInfo);
        mKeyOderArray.add(filterInfo.filterName);
    }

    /**
     * Puts the name at index 1, right after the current first entry, which after construction is
     * the origin filter unless the ad constructor moved it. The order list must already hold at
     * least one name, or ArrayList.add throws IndexOutOfBoundsException.
     */
    public void insertFirstFilter(TImageFilterInfo filterInfo) {
        mFilterDict.put(filterInfo.filterName, filterInfo);
        mKeyOderArray.add(1, filterInfo.filterName);
    }

    /**
     * Does nothing for a null or unknown name; otherwise removes the entry from the map and the
     * name from the order list, leaving cataloge lists as they are.
     */
    public void removeFilter(String filterName) {
        if (filterName != null && mFilterDict.get(filterName) != null) {
            mFilterDict.remove(filterName);
            // List.remove with an object argument takes out only the first occurrence, so a name
            // that was appended twice stays in the order list once.
            mKeyOderArray.remove(filterName);
        }
    }

    /**
     * Sets the flag on the stored info in place; the filter stays in the map, the order list and
     * every cataloge, so callers listing filters must check isHide themselves.
     */
    public void hideFilter(String filterName, Boolean isHidden) {
        if (filterName != null && mFilterDict.get(filterName) != null) {
            mFilterDict.get(filterName).isHide = isHidden;

        }
    }

    /**
     * The name must be installed: for an unknown name the map returns null and reading isRemovable
     * throws NullPointerException.
     */
    public Boolean isFilterRemovable(String filterName) {
        return mFilterDict.get(filterName).isRemovable;
    }

    /**
     * Same effect as removeFilter apart from the null check: here a null name is simply looked up
     * in the map, which finds nothing, so the method returns without change.
     */
    public void removeFilterWithName(String name) {
        if (mFilterDict.get(name) != null) {
            mFilterDict.remove(name);
            if (mKeyOderArray.contains(name)) {
                mKeyOderArray.remove(name);
            }
        }

    }

    /**
     * Returns null when the map is null, when no entry exists under the name, or when the entry is
     * null or not a TCommonFilterInfo.
     */
    public List<FilterStep> getFilterParameterByName(String name) {
        if (mFilterDict != null && mFilterDict.containsKey(name)) {
            // The cast requires the stored entry to be a TCommonFilterInfo, which is what every
            // preset block creates. Entries installed as plain TImageFilterInfo objects, like the
            // ad replacements built in the three-argument constructor, have no steps and get null. The list
            // returned is the entry's own parameters list, so changing it changes the installed
            // filter.
            TImageFilterInfo info = mFilterDict.get(name);
            if (info instanceof TCommonFilterInfo) {
                return ((TCommonFilterInfo) info).parameters;
            }
        }
        return null;
    }

    /**
     * What the GPU renderer runs for the named filter: a group of its steps in order, each the
     * engine's filter for that kind of step with the step's values and picture (a lookup table,
     * curve or blend image, from the assets or the downloaded pack's folder). Null for an unknown name.
     */
    public GPUImageFilter gpuFilterWithName(String name) {
        // Unknown names and the step-less ad entries both come back null from
        // getFilterParameterByName, so callers must handle null here for names that are installed
        // as well as for missing ones.
        List<FilterStep> steps = getFilterParameterByName(name);
        if (steps == null) {
            return null;
        }
        // Every preset block adds at least one step, so for presets this list is never empty; an
        // entry with an empty step list would still give a group, just one with no filters in it.
        List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();
        for (FilterStep step : steps) {
            // Steps are turned into engine filters in list order, and each step's picture is
            // looked up separately, so a step with no image key gets a null picture while the next
            // step in the same filter may still get one.
            filters.add(ImageFilterFactory.createFilter(step.type, step.values, stepPicture(step.values)));
        }
        // A GPUImageFilterGroup runs its filters in list order, each one's output feeding the
        // next, so the order in which a preset block adds its steps is the order they are applied.
        return new GPUImageFilterGroup(filters);
    }

    /** The picture a step names, if any: built-in filters name assets, downloaded packs files. */
    static Bitmap stepPicture(Map<String, Object> values) {
        // Keys are tried in this fixed order and the first one with a non-null value wins, so
        // asset keys take precedence over storage keys; a step that set two of them would get only
        // the first picture.
        for (String key : new String[] {"mapImageAssetPath", "blendImagePath", "mapImageStoragePath", "blendImageStoragePath"}) {
            if (values.get(key) != null) {
                // Storage paths are used unchanged, while asset paths get the "assets/" prefix;
                // for example a mapImageAssetPath of "curveMapping/violet.png" is decoded from
                // "assets/curveMapping/violet.png".
                return TResInfo.decodeAssetOrFile((key.contains("Storage") ? "" : "assets/") + values.get(key));
            }
        }
        // Steps such as SIMPLE, SELECTIVEBLUR, LEVELCONTROL and ERODE set none of these keys and
        // land here, passing a null picture to the factory.
        return null;
    }

    /**
     * Runs its preset blocks top to bottom, each installing one filter and filing it in cataloges,
     * so block order is display order. Each block is guarded by containsKey, so calling this again
     * adds nothing for names already installed and does not duplicate their cataloge entries.
     */
    public void addSmallLayoutPreinstallFilter() {
        {
            // 默认滤镜
            String filterName = mContext.getResources().getString(R.string.origin);

            // The guard covers both the install and the cataloge adds, keeping the map, order list
            // and cataloges from gaining a second copy of the same name.
            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                // iconUrl receives a drawable resource id, not a URL string.
                info.iconUrl = R.drawable.ico_origin;
                info.isAvalable = true;
                // Among the preset entries only the origin filter sets a res type; the others keep
                // the default that TCommonFilterInfo gives them.
                info.setResType(EResType.ASSET);
                FilterStep step = new FilterStep();
                // A single SIMPLE step with no values still gives the origin filter a step list,
                // so gpuFilterWithName returns a one-filter group for it rather than null.
                step.type = TYPE.SIMPLE;
                info.parameters.add(step);
                installFilter(info);
                // Filed under default only, so the origin filter does not appear in the
                // foreground, background or themed lists.
                addToCataloge(kFilterCatalogeDefault, filterName);
            }
        }

        {
            // 美颜1 肤质还原
            String filterName = mContext.getResources().getString(R.string.skinreproduction);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_beaty;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.SELECTIVEBLUR;
                // The threshold is a Float; this block uses 0.12 while the other selective blur
                // steps use 0.1.
                step1.values.put("threshold", 0.12f);
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.COLORLOOKUP;
                // The lookup table is loaded by stepPicture from
                // "assets/curveMapping/lookup_beauty1.png" and applied after the blur, since the
                // blur step was added first.
                step2.values.put("mapImageAssetPath", "curveMapping/lookup_beauty1.png");
                info.parameters.add(step2);

                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                // In this list the skin filter goes to the beauty cataloge; the full list files
                // the same filter under lomo instead.
                addToCataloge(kFilterCatalogeBeauty, filterName);
            }
        }
        {
            // lomo外框光
            String filterName = CalmedexApplication.appContext.getResources().getString(R.string.lomolightborder);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_lomofi;
                info.isAvalable = true;

                FilterStep step1 = new FilterStep();
                step1.type = TYPE.SELECTIVEBLUR;
                // The selective blur runs first, then levels, then erode, following the order of
                // the adds below.
                step1.values.put("threshold", 0.1f);
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.LEVELCONTROL;
                // Input and output ranges here span the full 0 to 1 range, which leaves gamma at
                // 1.5 as the only adjustment in this levels step.
                step2.values.put("minInput", 0.0f);
                step2.values.put("gamma", 1.5f);
                step2.values.put("maxInput", 1.0f);
                step2.values.put("minOutput", 0.0f);
                step2.values.put("maxOutput", 1.0f);
                info.parameters.add(step2);

                FilterStep step3 = new FilterStep();
                step3.type = TYPE.ERODE;
                // Stored as an Integer, unlike the Float values elsewhere; the values map holds
                // Objects, so whatever reads kSize must expect this boxed type, and writing 1.0f
                // would store a Float instead.
                step3.values.put("kSize", 1);
                info.parameters.add(step3);

                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeLomo, filterName);
            }
        }
        {

            // 亮极
            String filterName = mContext.getResources().getString(R.string.brightpole);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_brightpole;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                // A color curve step reads its picture from the same mapImageAssetPath key as a
                // lookup step, so stepPicture loads "assets/curveMapping/brightpole.png" for it.
                step1.type = TYPE.COLORCURVE;
                step1.values.put("mapImageAssetPath", "curveMapping/brightpole.png");
                info.parameters.add(step1);
                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeLomo, filterName);
            }
        }
        {
            // 青紫
            String filterName = mContext.getResources().getString(R.string.violet);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_violet;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORCURVE;
                step1.values.put("mapImageAssetPath", "curveMapping/violet.png");
                info.parameters.add(step1);
                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeLomo, filterName);
            }
        }
        {
            // 纳什维尔
            String filterName = mContext.getResources().getString(R.string.nashville);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_nashville;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORLOOKUP;
                // A single lookup step; the whole filter is one color mapping from
                // "assets/curveMapping/lookup_nashville.png".
                step1.values.put("mapImageAssetPath", "curveMapping/lookup_nashville.png");
                info.parameters.add(step1);
                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeLomo, filterName);
            }
        }
        {
            // lomofi
            String filterName = mContext.getResources().getString(R.string.lomofi);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_lomofi;
                info.isAvalable = true;

                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORLOOKUP;
                step1.values.put("mapImageAssetPath", "curveMapping/lookup_lomofi.png");
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                // The blend mode is stored as the enum's ordinal, so reordering or inserting
                // BlendMode constants would change which mode this stored number selects.
                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                // This image belongs to the second step only; stepPicture finds blendImagePath
                // here because this step has no map key, while the first step's lookup picture is
                // loaded separately.
                step2.values.put("blendImagePath", "curveMapping/x-pro-ii-mask.png");

                info.parameters.add(step2);

                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeLomo, filterName);
            }
        }
        {
            // 咖啡
            String filterName = mContext.getResources().getString(R.string.coffe);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_coffe;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORLOOKUP;
                // A single lookup step filed in the same four cataloges as the other layout
                // filters in this list.
                step1.values.put("mapImageAssetPath", "curveMapping/lookup_coffe.png");

                info.parameters.add(step1);
                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeLomo, filterName);
            }
        }
        {
            // 瓦尔登
            String filterName = mContext.getResources().getString(R.string.waldon);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_waldon;
                info.isAvalable = true;

                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORLOOKUP;
                step1.values.put("mapImageAssetPath", "curveMapping/lookup_waldon.png");
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                // Opacity 0.5 on the multiply blend; other blend steps in this file use 0.6, 0.8
                // or leave opacity unset.
                step2.values.put("opacity", 0.5f);
                step2.values.put("blendImagePath", "curveMapping/waldon_mask.png");

                info.parameters.add(step2);
                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeLomo, filterName);
            }
        }
        {
            // 开尔文
            String filterName = mContext.getResources().getString(R.string.lordkelvin);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_lordkelvin;
                info.isAvalable = true;
                FilterStep step = new FilterStep();
                step.type = TYPE.COLORLOOKUP;
                // Single lookup step from "assets/curveMapping/lookup_lord_kelvin.png"; the full
                // list builds the same steps but files the filter under default and arts.
                step.values.put("mapImageAssetPath", "curveMapping/lookup_lord_kelvin.png");
                info.parameters.add(step);
                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeLomo, filterName);
            }
        }

    }

    /**
     * Builds the full preset list with the same guarded block pattern as the small one, adding the
     * arts and style cataloges; filters that appear in both lists can carry different icons and
     * cataloge memberships here, so changing one list does not change the other.
     */
    public void addPreinstallFilter() {
        {
            // 默认滤镜
            String filterName = mContext.getResources().getString(R.string.origin);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ico_origin;
                info.isAvalable = true;
                info.setResType(EResType.ASSET);
                FilterStep step = new FilterStep();
                step.type = TYPE.SIMPLE;
                info.parameters.add(step);
                installFilter(info);
                addToCataloge(kFilterCatalogeDefault, filterName);
            }
        }

        {
            // 美颜1 肤质还原
            String filterName = mContext.getResources().getString(R.string.skinreproduction);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_beaty;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.SELECTIVEBLUR;
                step1.values.put("threshold", 0.12f);
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.COLORLOOKUP;
                step2.values.put("mapImageAssetPath", "curveMapping/lookup_beauty1.png");
                info.parameters.add(step2);

                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                // Here the skin filter is filed under lomo, not beauty as in the small list.
                addToCataloge(kFilterCatalogeLomo, filterName);
            }
        }
        {
            // lomo外框光
            String filterName = mContext.getResources().getString(R.string.lomolightborder);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                // Uses the ic_beaty icon here, where the small list gives the same filter
                // ic_lomofi.
                info.iconUrl = R.drawable.ic_beaty;
                info.isAvalable = true;

                FilterStep step1 = new FilterStep();
                step1.type = TYPE.SELECTIVEBLUR;
                step1.values.put("threshold", 0.1f);
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.LEVELCONTROL;
                step2.values.put("minInput", 0.0f);
                step2.values.put("gamma", 1.5f);
                step2.values.put("maxInput", 1.0f);
                step2.values.put("minOutput", 0.0f);
                step2.values.put("maxOutput", 1.0f);
                info.parameters.add(step2);

                FilterStep step3 = new FilterStep();
                step3.type = TYPE.ERODE;
                step3.values.put("kSize", 1);
                info.parameters.add(step3);

                installFilter(info);
                // Only default and lomo, so in this list the filter is not offered in the
                // foreground or background cataloges.
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeLomo, filterName);
            }
        }
        {
            // 20s
            String filterName = mContext.getResources().getString(R.string.twentyorigin);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_artbig;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                // Four steps in order: desaturate, invert, Gaussian blur of 2.0, then a color
                // dodge blend.
                step1.type = TYPE.DESATURATION;
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.INVERT;
                info.parameters.add(step2);

                FilterStep step3 = new FilterStep();
                step3.type = TYPE.GAUSSIANBLUR;
                step3.values.put("blurSize", 2.0f);
                info.parameters.add(step3);

                FilterStep step4 = new FilterStep();
                step4.type = TYPE.EXBLEND;
                step4.values.put("blendMode", BlendMode.COLORDODGE.ordinal());
                // This blend carries blendSrcLocation and no image path, so stepPicture passes
                // null for it and the second blend input is whatever ImageFilterFactory derives
                // from blendSrcLocation.
                step4.values.put("blendSrcLocation", 0);
                info.parameters.add(step4);
                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeArts, filterName);
            }
        }
        {

            // 青紫
            String filterName = mContext.getResources().getString(R.string.violet);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_violet;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORCURVE;
                step1.values.put("mapImageAssetPath", "curveMapping/violet.png");
                info.parameters.add(step1);
                installFilter(info);
                // The small list files violet under foreground, background, default and lomo; this
                // list files it only under default and arts.
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeArts, filterName);
            }
        }

        {
            // lomofi
            String filterName = mContext.getResources().getString(R.string.lomofi);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_lomofi;
                info.isAvalable = true;

                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORLOOKUP;
                step1.values.put("mapImageAssetPath", "curveMapping/lookup_lomofi.png");
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                step2.values.put("blendImagePath", "curveMapping/x-pro-ii-mask.png");

                info.parameters.add(step2);

                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeLomo, filterName);
            }
        }
        {
            // 经典lomo
            String filterName = mContext.getResources().getString(R.string.lomoclassic);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_lomoclassic;
                info.isAvalable = true;

                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORLOOKUP;
                step1.values.put("mapImageAssetPath", "curveMapping/lookup_classiclomo.png");
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;

                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                step2.values.put("opacity", 0.8f);
                // The path has no folder, so stepPicture loads it from "assets/lomoclassic.jpg" at
                // the asset root rather than under curveMapping; the blend is applied at opacity
                // 0.8.
                step2.values.put("blendImagePath", "lomoclassic.jpg");
                info.parameters.add(step2);

                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeLomo, filterName);
            }
        }

        {
            // x-pro ii
            String filterName = mContext.getResources().getString(R.string.xpro);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_xproii;
                info.isAvalable = true;

                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORLOOKUP;

                step1.values.put("mapImageAssetPath", "curveMapping/lookup_xproii.png");
                info.parameters.add(step1);
                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                // X-Pro shares the mask picture that lomofi also uses, so replacing that asset
                // changes both filters.
                step2.values.put("blendImagePath", "curveMapping/x-pro-ii-mask.png");

                info.parameters.add(step2);
                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeLomo, filterName);
            }
        }

        {
            // 瓦尔登（磨皮 + 色阶）
            String filterName = mContext.getResources().getString(R.string.waldonorign);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_waldon;
                info.isAvalable = true;

                FilterStep step2 = new FilterStep();
                // The step variables are numbered out of order, but the adds decide the sequence:
                // blur first, then levels, then the lookup at the end.
                step2.type = TYPE.SELECTIVEBLUR;
                step2.values.put("threshold", 0.1f);
                info.parameters.add(step2);

                FilterStep step3 = new FilterStep();
                step3.type = TYPE.LEVELCONTROL;
                step3.values.put("minInput", 0.0f);
                step3.values.put("gamma", 1.5f);
                step3.values.put("maxInput", 1.0f);
                step3.values.put("minOutput", 0.0f);
                step3.values.put("maxOutput", 1.0f);
                info.parameters.add(step3);

                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORLOOKUP;
                // The lookup comes last here, whereas the other waldon filter applies the same
                // lookup first and then blends a mask.
                step1.values.put("mapImageAssetPath", "curveMapping/lookup_waldon.png");
                info.parameters.add(step1);
                installFilter(info);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeLomo, filterName);
            }

        }

        {
            // 咖啡
            String filterName = mContext.getResources().getString(R.string.coffe);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_coffe;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORLOOKUP;
                // Single lookup step; in this list coffe is filed only under default and lomo.
                step1.values.put("mapImageAssetPath", "curveMapping/lookup_coffe.png");

                info.parameters.add(step1);
                installFilter(info);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeLomo, filterName);
            }
        }
        {
            // 早鸟
            String filterName = mContext.getResources().getString(R.string.earlybird);
            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_earlybrid;
                info.isAvalable = true;

                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORLOOKUP;
                // Lookup first, then a multiply blend with
                // "assets/curveMapping/earlybird_mask.png" from the second step.
                step1.values.put("mapImageAssetPath", "curveMapping/lookup_earlybird.png");

                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                step2.values.put("blendImagePath", "curveMapping/earlybird_mask.png");

                info.parameters.add(step2);
                installFilter(info);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeArts, filterName);
            }
        }

        {
            // sketch
            String filterName = mContext.getResources().getString(R.string.sketch);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_gzh;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                // The SKETCH step sets no values and has no picture; the following normal blend at
                // opacity 0.6 reads blendSrcLocation 0 and no image path, so it too gets a null
                // picture from stepPicture.
                step1.type = TYPE.SKETCH;
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                step2.values.put("blendMode", BlendMode.NORMAL.ordinal());
                step2.values.put("opacity", 0.6f);
                step2.values.put("blendSrcLocation", 0);
                info.parameters.add(step2);
                installFilter(info);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeArts, filterName);
            }
        }

        {
            // 奇幻
            String filterName = mContext.getResources().getString(R.string.fantasy);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_turquoise;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                // A single FANTASY step with no values; everything it does is decided by
                // ImageFilterFactory for that type.
                step1.type = TYPE.FANTASY;
                info.parameters.add(step1);
                installFilter(info);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeArts, filterName);
            }
        }

        {
            // 老照片
            String filterName = mContext.getResources().getString(R.string.oldphoto);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_lordkelvin;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                // Desaturation runs first, so the multiply blend below darkens a grayscale image
                // with "assets/filterRes/oldphoto.jpg" at opacity 0.6.
                step1.type = TYPE.DESATURATION;
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                step2.values.put("opacity", 0.6f);
                step2.values.put("blendImagePath", "filterRes/oldphoto.jpg");
                info.parameters.add(step2);
                installFilter(info);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeArts, filterName);
            }
        }

        {
            // 纳什维尔
            String filterName = mContext.getResources().getString(R.string.nashville);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_nashville;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORLOOKUP;
                step1.values.put("mapImageAssetPath", "curveMapping/lookup_nashville.png");
                info.parameters.add(step1);
                installFilter(info);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeArts, filterName);
            }
        }
        {
            // hefe
            String filterName = mContext.getResources().getString(R.string.hefe);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_hefe;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORLOOKUP;
                // Three steps in order: a lookup, a multiply blend with "assets/edgeBurn.jpg" at
                // the asset root, and a second lookup applied after the blend.
                step1.values.put("mapImageAssetPath", "curveMapping/lookup_hefe.png");
                info.parameters.add(step1);
                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                step2.values.put("blendImagePath", "edgeBurn.jpg");
                info.parameters.add(step2);
                FilterStep step3 = new FilterStep();
                step3.type = TYPE.COLORLOOKUP;
                // This second lookup table is also used at the end of the blur-and-levels beauty
                // filter further below.
                step3.values.put("mapImageAssetPath", "curveMapping/lookup_abao.png");
                info.parameters.add(step3);
                installFilter(info);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeArts, filterName);
            }
        }
        {
            // 早鸟
            String filterName = mContext.getResources().getString(R.string.earlybird);
            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_earlybrid;
                info.isAvalable = true;

                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORLOOKUP;
                step1.values.put("mapImageAssetPath", "curveMapping/lookup_earlybird.png");

                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                step2.values.put("blendImagePath", "curveMapping/earlybird_mask.png");

                info.parameters.add(step2);
                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeLomo, filterName);
            }
        }
        {
            // 瓦尔登
            String filterName = mContext.getResources().getString(R.string.waldon);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_waldon;
                info.isAvalable = true;

                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORLOOKUP;
                step1.values.put("mapImageAssetPath", "curveMapping/lookup_waldon.png");
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                // Same steps as the small list's waldon, but filed under default and arts instead
                // of the four layout cataloges.
                step2.values.put("opacity", 0.5f);
                step2.values.put("blendImagePath", "curveMapping/waldon_mask.png");

                info.parameters.add(step2);
                installFilter(info);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeArts, filterName);
            }
        }

        {
            // 开尔文
            String filterName = mContext.getResources().getString(R.string.lordkelvin);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_lordkelvin;
                info.isAvalable = true;
                FilterStep step = new FilterStep();
                step.type = TYPE.COLORLOOKUP;
                step.values.put("mapImageAssetPath", "curveMapping/lookup_lord_kelvin.png");
                info.parameters.add(step);
                installFilter(info);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeArts, filterName);
            }
        }

        {
            // 面部亮肤
            String filterName = mContext.getResources().getString(R.string.fotoarithmatic_beauty_lb);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_beaty;
                info.isAvalable = true;
                FilterStep step2 = new FilterStep();
                step2.type = TYPE.COLORLOOKUP;
                // The table sits under the fotobeauty folder, so the picture is loaded from
                // "assets/fotobeauty/filter/00_lb.png".
                step2.values.put("mapImageAssetPath", "fotobeauty/filter/00_lb.png");
                info.parameters.add(step2);
                installFilter(info);
                // Filed under beauty only, so this filter is missing from the default cataloge and
                // shows only where the beauty list is used.
                addToCataloge(kFilterCatalogeBeauty, filterName);
            }
        }
        {
            // 面部肤质还原
            String filterName = mContext.getResources().getString(R.string.fotoarithmatic_beauty_rixi);
            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_bytz;
                info.isAvalable = true;

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.SELECTIVEBLUR;
                // Blur first with threshold 0.1, then the lookup from
                // "assets/curveMapping/lookup_rixi.png".
                step2.values.put("threshold", 0.1f);
                info.parameters.add(step2);

                FilterStep step3 = new FilterStep();
                step3.type = TYPE.COLORLOOKUP;
                step3.values.put("mapImageAssetPath", "curveMapping/lookup_rixi.png");
                info.parameters.add(step3);
                installFilter(info);
                addToCataloge(kFilterCatalogeDefault, filterName);
                // Unlike the neighbouring fotobeauty tables, this one is also filed under default.
                addToCataloge(kFilterCatalogeBeauty, filterName);
            }

        }

        {
            // 磨皮 + 色阶 + 阿宝色
            String filterName = mContext.getResources().getString(2131099713);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = 2130838384;
                info.isAvalable = true;

                FilterStep step1 = new FilterStep();
                // Same blur and levels steps as the waldon blur block above, ending in the
                // lookup_abao table instead of the waldon one.
                step1.type = TYPE.SELECTIVEBLUR;
                step1.values.put("threshold", 0.1f);
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.LEVELCONTROL;
                step2.values.put("minInput", 0.0f);
                step2.values.put("gamma", 1.5f);
                step2.values.put("maxInput", 1.0f);
                step2.values.put("minOutput", 0.0f);
                step2.values.put("maxOutput", 1.0f);
                info.parameters.add(step2);

                FilterStep step3 = new FilterStep();
                step3.type = TYPE.COLORLOOKUP;
                step3.values.put("mapImageAssetPath", "curveMapping/lookup_abao.png");
                info.parameters.add(step3);
                installFilter(info);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeBeauty, filterName);
            }
        }
        {
            // 自然美肤
            String filterName = mContext.getResources().getString(R.string.fotoarithmatic_beauty_zr);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_beaty;
                info.isAvalable = true;
                FilterStep step2 = new FilterStep();
                step2.type = TYPE.COLORLOOKUP;
                // Single lookup from "assets/fotobeauty/filter/05_zr.png", filed under beauty
                // only.
                step2.values.put("mapImageAssetPath", "fotobeauty/filter/05_zr.png");

                info.parameters.add(step2);
                installFilter(info);
                addToCataloge(kFilterCatalogeBeauty, filterName);
            }
        }

        {
            // 淡紫
            String filterName = mContext.getResources().getString(R.string.fotoarithmatic_beauty_ld);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_beaty;
                info.isAvalable = true;
                FilterStep step2 = new FilterStep();
                step2.type = TYPE.COLORLOOKUP;
                // Single lookup from "assets/fotobeauty/filter/06_ld.png", filed under beauty
                // only.
                step2.values.put("mapImageAssetPath", "fotobeauty/filter/06_ld.png");
                info.parameters.add(step2);
                installFilter(info);
                addToCataloge(kFilterCatalogeBeauty, filterName);
            }
        }
        {
            // 亮极
            String filterName = mContext.getResources().getString(R.string.brightpole);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_brightpole;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORCURVE;
                // Same curve step as the small list, but here filed under beauty instead of lomo.
                step1.values.put("mapImageAssetPath", "curveMapping/brightpole.png");
                info.parameters.add(step1);
                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeBeauty, filterName);
            }
        }

        {
            // 粉蓝
            String filterName = mContext.getResources().getString(R.string.fotoarithmatic_beauty_fl);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_beaty;
                info.isAvalable = true;
                FilterStep step2 = new FilterStep();
                step2.type = TYPE.COLORLOOKUP;
                // Single lookup from "assets/fotobeauty/filter/09_fl.png", filed under beauty
                // only.
                step2.values.put("mapImageAssetPath", "fotobeauty/filter/09_fl.png");
                info.parameters.add(step2);
                installFilter(info);
                addToCataloge(kFilterCatalogeBeauty, filterName);
            }
        }

        {
            // 清冷
            String filterName = mContext.getResources().getString(R.string.fotoarithmatic_beauty_ql);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_beaty;
                info.isAvalable = true;
                FilterStep step2 = new FilterStep();
                step2.type = TYPE.COLORLOOKUP;

                // Single lookup from "assets/fotobeauty/filter/11_ql.png", filed under beauty
                // only.
                step2.values.put("mapImageAssetPath", "fotobeauty/filter/11_ql.png");
                info.parameters.add(step2);
                installFilter(info);
                addToCataloge(kFilterCatalogeBeauty, filterName);
            }
        }

        {
            // 单色调
            String filterName = mContext.getResources().getString(R.string.fotoarithmatic_beauty_bw);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = 2130838393;
                info.isAvalable = true;
                FilterStep step2 = new FilterStep();
                step2.type = TYPE.COLORLOOKUP;
                // Unlike the other fotobeauty tables, this filter is also filed under foreground,
                // background and default.
                step2.values.put("mapImageAssetPath", "fotobeauty/filter/03_bw.png");
                info.parameters.add(step2);
                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeBeauty, filterName);
            }
        }

        {
            // 风格：爱马仕
            String filterName = mContext.getResources().getString(R.string.style_hermes);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_hermes;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORCURVE;
                // Each style filter pairs its own color curve with the same multiply vignette, and
                // only the curve picture differs between the style blocks.
                step1.values.put("mapImageAssetPath", "curveMapping/style_hermes.png");
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                // Every style block shares this vignette asset, so changing
                // "assets/curveMapping/style_vignette.jpg" alters all of them at once.
                step2.values.put("blendImagePath", "curveMapping/style_vignette.jpg");
                info.parameters.add(step2);

                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                // The style cataloge is filled only by these style blocks in the full list; the
                // small list installs none of them.
                addToCataloge(kFilterCatalogeStyle, filterName);
            }
        }

        {
            // 风格：阿佛洛狄忒
            String filterName = mContext.getResources().getString(R.string.style_aphrodite);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_aphrodite;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORCURVE;
                // Curve picture loaded from "assets/curveMapping/style_aphrodite.png" before the
                // shared vignette blend.
                step1.values.put("mapImageAssetPath", "curveMapping/style_aphrodite.png");
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                step2.values.put("blendImagePath", "curveMapping/style_vignette.jpg");
                info.parameters.add(step2);

                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeStyle, filterName);
            }
        }

        {
            // 风格：赫拉
            String filterName = mContext.getResources().getString(R.string.style_hera);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_hera;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORCURVE;
                // Curve picture loaded from "assets/curveMapping/style_hera.png" before the shared
                // vignette blend.
                step1.values.put("mapImageAssetPath", "curveMapping/style_hera.png");
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                step2.values.put("blendImagePath", "curveMapping/style_vignette.jpg");
                info.parameters.add(step2);

                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeStyle, filterName);
            }
        }

        {
            // 风格：阿耳戈斯
            String filterName = mContext.getResources().getString(R.string.style_argus);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_argus;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORCURVE;
                // Curve picture loaded from "assets/curveMapping/style_argus.png" before the
                // shared vignette blend.
                step1.values.put("mapImageAssetPath", "curveMapping/style_argus.png");
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                step2.values.put("blendImagePath", "curveMapping/style_vignette.jpg");
                info.parameters.add(step2);

                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeStyle, filterName);
            }
        }

        {
            // 风格：乌拉诺斯
            String filterName = mContext.getResources().getString(R.string.style_uranus);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_uranus;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORCURVE;
                // Curve picture loaded from "assets/curveMapping/style_uranus.png" before the
                // shared vignette blend.
                step1.values.put("mapImageAssetPath", "curveMapping/style_uranus.png");
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                step2.values.put("blendImagePath", "curveMapping/style_vignette.jpg");
                info.parameters.add(step2);

                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeStyle, filterName);
            }
        }

        {
            // 风格：盖亚
            String filterName = mContext.getResources().getString(R.string.style_gaia);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_gaia;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORCURVE;
                // Curve picture loaded from "assets/curveMapping/style_gaia.png" before the shared
                // vignette blend.
                step1.values.put("mapImageAssetPath", "curveMapping/style_gaia.png");
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                step2.values.put("blendImagePath", "curveMapping/style_vignette.jpg");
                info.parameters.add(step2);

                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeStyle, filterName);
            }
        }

        {
            // 风格：菲比
            String filterName = mContext.getResources().getString(R.string.style_phoebe);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_phoebe;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORCURVE;
                // Curve picture loaded from "assets/curveMapping/style_phoebe.png" before the
                // shared vignette blend.
                step1.values.put("mapImageAssetPath", "curveMapping/style_phoebe.png");
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                step2.values.put("blendImagePath", "curveMapping/style_vignette.jpg");
                info.parameters.add(step2);

                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeStyle, filterName);
            }
        }

        {
            // 风格：克洛诺斯
            String filterName = mContext.getResources().getString(R.string.style_chronos);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_chronos;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORCURVE;
                // Curve picture loaded from "assets/curveMapping/style_chronos.png" before the
                // shared vignette blend.
                step1.values.put("mapImageAssetPath", "curveMapping/style_chronos.png");
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                step2.values.put("blendImagePath", "curveMapping/style_vignette.jpg");
                info.parameters.add(step2);

                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeStyle, filterName);
            }
        }

        {
            // 风格：阿斯特里亚
            String filterName = mContext.getResources().getString(R.string.style_asteria);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_asteria;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORCURVE;
                // Curve picture loaded from "assets/curveMapping/style_asteria.png" before the
                // shared vignette blend.
                step1.values.put("mapImageAssetPath", "curveMapping/style_asteria.png");
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                step2.values.put("blendImagePath", "curveMapping/style_vignette.jpg");
                info.parameters.add(step2);

                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeStyle, filterName);
            }
        }

        {
            // 风格：crux
            String filterName = mContext.getResources().getString(R.string.style_crux1);

            if(mFilterDict.containsKey(filterName) == false){
                TCommonFilterInfo info = new TCommonFilterInfo();
                info.filterName = filterName;
                info.iconUrl = R.drawable.ic_crux1;
                info.isAvalable = true;
                FilterStep step1 = new FilterStep();
                step1.type = TYPE.COLORCURVE;
                // The last block of the full list, so unless later installs or ad replacements
                // follow, this filter ends the display order.
                step1.values.put("mapImageAssetPath", "curveMapping/style_crux1.png");
                info.parameters.add(step1);

                FilterStep step2 = new FilterStep();
                step2.type = TYPE.EXBLEND;
                step2.values.put("blendMode", BlendMode.MULTIPLY.ordinal());
                step2.values.put("blendImagePath", "curveMapping/style_vignette.jpg");
                info.parameters.add(step2);

                installFilter(info);
                addToCataloge(kFilterCatalogeForground, filterName);
                addToCataloge(kFilterCatalogeBackground, filterName);
                addToCataloge(kFilterCatalogeDefault, filterName);
                addToCataloge(kFilterCatalogeStyle, filterName);
            }
        }
    }
}
