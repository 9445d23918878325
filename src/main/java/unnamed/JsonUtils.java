package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a JSON value that may be missing: an absent text is "", an absent number 0, an absent
 * array null.
 */
public class JsonUtils {
    public static String getString(JSONObject json, String key) {
        return json.optString(key, "");
    }

    public static int getInt(JSONObject json, String key) {
        return json.optInt(key);
    }

    public static float getFloat(JSONObject json, String key) {
        return (float) json.optDouble(key, 0);
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        return json.optJSONArray(key);
    }
}
