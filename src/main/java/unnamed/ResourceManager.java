/*
 * A lazily made single instance answers three questions about filter packs: whether one is
 * downloaded, which packs the library's JSON lists in filter sections of a known group, and which
 * filters the downloaded packs hold, read from each pack's unpacked conf.json.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.FileManager;
import com.calmedex.ResourceOnlineLibrary.filter.TCommonFilterInfo;
import com.calmedex.ResourceOnlineLibrary.filter.TFilterGroup;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The filter packs of the online library: the library's list of them (a FILTER section per
 * group, named "lomo", "beauty", "art" or "style"), which are on the device (OnlineResManager
 * keeps them), and the filters the downloaded ones hold.
 */
public class ResourceManager {
    private static ResourceManager instance;

    public static synchronized ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public boolean isDownloaded(int resId) {
        return OnlineResManager.getInstance().isDownloaded(EOnlineResType.FILTER, resId);
    }

    /** The library's filter packs in the list json (the library's), each with its group. */
    public List<TCommonFilterInfo> getOnlineInfos(JSONObject json) {
        List<TCommonFilterInfo> infos = new ArrayList<TCommonFilterInfo>();
        for (OnlineCategory category : JsonParser.parseCategories(json)) {
            for (OnlineResSection section : category.sections) {
                // A section whose type is not FILTER, or whose name matches no group, is skipped
                // whole.
                TFilterGroup group = groupOf(section.name);
                if (section.resType == EOnlineResType.FILTER && group != null) {
                    for (TResInfo res : section.resInfos) {
                        infos.add(new TCommonFilterInfo(res, group));
                    }
                }
            }
        }
        return infos;
    }

    static TFilterGroup groupOf(String name) {
        try {
            // The constant's name is "k" plus the upper-cased section name, so "lomo" becomes
            // kLOMO. An unknown name throws IllegalArgumentException and a null name throws
            // NullPointerException, and both are caught and give null.
            return TFilterGroup.valueOf("k" + name.toUpperCase());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The filters of the downloaded packs, read from their unpacked folders. */
    public List<TCommonFilterInfo> getDownloadedInfos() {
        List<TCommonFilterInfo> infos = new ArrayList<TCommonFilterInfo>();
        for (TResInfo res : OnlineResManager.getInstance().getDownloaded(EOnlineResType.FILTER)) {
            // A pack with resId 12 is read from download_filter_12/conf.json under the filter
            // cache directory.
            File conf = new File(FileManager.getInstance().getFilterFileCache().getDirPath(),
                    "download_filter_" + res.resId + "/conf.json");
            // Any failure in reading, parsing or casting skips only that pack; the others are
            // still returned.
            try {
                TImageFilterInfo info = CommonFilterParser.parseFilterInfo(
                        new JSONObject(CommonFilterParser.readFileToString(conf.getPath())), res.resId);
                if (info != null) {
                    info.setResType(EResType.NETWORK);
                    infos.add((TCommonFilterInfo) info);
                }
            } catch (Exception e) {
                // a pack whose files are gone holds no filter
            }
        }
        return infos;
    }
}
