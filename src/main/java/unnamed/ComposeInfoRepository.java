/*
 * Walks the cached library JSON (the "data" categories, their "sections", then each section's
 * "resInfos") and keeps only the materials of sections whose type is the POSTER key. Each entry
 * that parses to a TResInfo is turned into a TPhotoComposeInfo together with its raw JSON object.
 * The list is rebuilt from the cache on every call; the singleton itself holds no list.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The library's magazine posters, from its cached list: the POSTER sections, whose materials
 * also name how many photos they take ("imageCount") and their page size ("width", "height").
 */
public class ComposeInfoRepository {
    private static ComposeInfoRepository instance;

    /**
     * Created lazily under the class lock, so concurrent first calls still share one instance.
     */
    public static synchronized ComposeInfoRepository getInstance() {
        if (instance == null) {
            instance = new ComposeInfoRepository();
        }
        return instance;
    }

    /** Empty while no list is cached. */
    public List<TPhotoComposeInfo> getPosterList() {
        List<TPhotoComposeInfo> posters = new ArrayList<TPhotoComposeInfo>();
        JSONObject json = CalmedexApplication.cacheManager.getJsonObject(OnlineResManager.LIBRARY_CACHE_KEY);
        // A missing cache entry or a missing "data" array gives the empty list rather than an
        // error.
        JSONArray categories = json == null ? null : json.optJSONArray("data");
        for (int i = 0; categories != null && i < categories.length(); i++) {
            // A category with no "sections" array is skipped by the inner loop's condition.
            JSONArray sections = categories.optJSONObject(i).optJSONArray("sections");
            for (int j = 0; sections != null && j < sections.length(); j++) {
                JSONObject section = sections.optJSONObject(j);
                JSONArray infos = section.optJSONArray("resInfos");
                // Only sections whose "type" string equals the POSTER key are read; a POSTER
                // section without "resInfos" is skipped as well.
                if (!ResTypeKeys.getKey(EOnlineResType.POSTER).equals(section.optString("type")) || infos == null) {
                    continue;
                }
                for (int k = 0; k < infos.length(); k++) {
                    JSONObject o = infos.optJSONObject(k);
                    // Entries that JsonParser returns as null are dropped; the rest keep their
                    // order from the cache.
                    TResInfo res = JsonParser.parseResInfo(o);
                    if (res != null) {
                        posters.add(MagDownloadManager.composeInfoOf(res, o));
                    }
                }
            }
        }
        return posters;
    }
}
