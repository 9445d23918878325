package unnamed;

import android.util.Log;

import org.json.JSONObject;

/**
 * Reads members of JSON objects.
 */
public class JsonUtils {

    /** The member's object, or null when it is missing or not an object. */
    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json.optJSONObject(key);
    }

    /** The member as text, "" when it is missing. */
    public static String optString(JSONObject json, String key) {
        return json.optString(key);
    }

    /** The member as a number, 0 when it is missing or not a number. */
    public static long optLong(JSONObject json, String key) {
        return json.optLong(key);
    }

    /** The member as a whole number, 0 when it is missing or not a number. */
    public static int getInt(JSONObject json, String key) {
        return json.optInt(key);
    }

    /** The member as text, null when it is missing. */
    public static String getString(JSONObject json, String key) {
        return json.has(key) ? json.optString(key) : null;
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json.optBoolean(key);
    }

    public static void log(String tag, int priority, String message) {
        Log.println(priority, tag == null ? "JsonUtils" : tag, message);
    }
}
