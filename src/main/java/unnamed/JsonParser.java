/*
 * Turns the library JSON into OnlineCategory objects that hold OnlineResSection objects, which in
 * turn hold TResInfo materials. parseCategories walks the three nesting levels and passes each
 * material to parseResInfo. toJson writes a material with the same keys that parseResInfo reads,
 * so it can be stored and read back. Missing or malformed levels never throw; they give empty
 * lists or skipped entries.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's library list:
 * {"data":[{"title":..., "sections":[{"name":..., "title":..., "type":"BORDER", "updateTime":ms,
 * "resInfos":[material, ...]}]}]}, a material holding TResInfo's fields under their own names
 * ("resId", "name", "icon", "zipUrl", ...). A section of a type this build does not know, and a
 * material without a positive resId, are left out.
 */
public class JsonParser {

    public static ArrayList<OnlineCategory> parseCategories(JSONObject json) {
        ArrayList<OnlineCategory> categories = new ArrayList<OnlineCategory>();
        // A null argument or a missing "data" array gives an empty list. The loop condition tests
        // data on every pass, so no separate guard is needed.
        JSONArray data = json == null ? null : json.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject c = data.optJSONObject(i);
            // An entry that is not an object is skipped, so one malformed category does not stop
            // the rest.
            if (c == null) {
                continue;
            }
            OnlineCategory category = new OnlineCategory();
            category.title = c.optString("title");
            JSONArray sections = c.optJSONArray("sections");
            for (int j = 0; sections != null && j < sections.length(); j++) {
                JSONObject s = sections.optJSONObject(j);
                // A non-object section gives null without calling getType. The check below then
                // drops it, along with any section whose type string getType cannot map.
                EOnlineResType type = s == null ? null : ResTypeKeys.getType(s.optString("type"));
                if (type == null) {
                    continue;
                }
                OnlineResSection section = new OnlineResSection();
                section.name = s.optString("name");
                // When the key is absent, the title falls back to the section's name; for example
                // {"name":"frames"} gives the title "frames".
                section.title = s.optString("title", section.name);
                section.resType = type;
                // A missing updateTime reads as 0.
                section.updateTime = s.optLong("updateTime");
                JSONArray infos = s.optJSONArray("resInfos");
                for (int k = 0; infos != null && k < infos.length(); k++) {
                    // parseResInfo returns null for non-objects and for materials without a
                    // positive resId, and those entries are dropped.
                    TResInfo info = parseResInfo(infos.optJSONObject(k));
                    if (info != null) {
                        section.resInfos.add(info);
                    }
                }
                // The section is kept even when none of its materials survived, so a section can
                // be empty.
                category.sections.add(section);
            }
            // A category is kept even when all its sections were dropped.
            categories.add(category);
        }
        return categories;
    }

    public static TResInfo parseResInfo(JSONObject o) {
        // A missing, non-numeric, zero or negative resId all read as <= 0 here; for example
        // "resId":"abc" gives 0, so the material is rejected.
        if (o == null || o.optInt("resId") <= 0) {
            return null;
        }
        TResInfo info = new TResInfo();
        info.resId = o.optInt("resId");
        info.name = o.optString("name");
        // Optional text fields use a null fallback, so an absent key stays null rather than
        // becoming ""; only name defaults to "". Numbers default to 0 and flags to false.
        info.icon = o.optString("icon", null);
        info.zipUrl = o.optString("zipUrl", null);
        info.version = o.optInt("version");
        info.otherAppStoreId = o.optString("otherAppStoreId", null);
        info.dlUrl = o.optString("dlUrl", null);
        info.needReviewing = o.optBoolean("needReviewing");
        info.needSharing = o.optBoolean("needSharing");
        info.shareStyleID = o.optInt("shareStyleID");
        info.wxdlShareInfo = o.optString("wxdlShareInfo", null);
        info.sinadlShareInfo = o.optString("sinadlShareInfo", null);
        info.folderName = o.optString("folderName", null);
        return info;
    }

    /** A material in the form parseResInfo reads. */
    public static JSONObject toJson(TResInfo info) throws JSONException {
        // Each key matches one that parseResInfo reads. JSONObject.put leaves out a key whose
        // value is null, and parseResInfo reads such a key back as null, except name, which comes
        // back as "".
        return new JSONObject().put("resId", info.resId).put("name", info.name).put("icon", info.icon)
                .put("zipUrl", info.zipUrl).put("version", info.version).put("otherAppStoreId", info.otherAppStoreId)
                .put("dlUrl", info.dlUrl).put("needReviewing", info.needReviewing).put("needSharing", info.needSharing)
                .put("shareStyleID", info.shareStyleID).put("wxdlShareInfo", info.wxdlShareInfo)
                .put("sinadlShareInfo", info.sinadlShareInfo).put("folderName", info.folderName);
    }
}
