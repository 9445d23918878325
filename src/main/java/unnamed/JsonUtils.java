/*
 * Thin static wrappers over the opt accessors of org.json, so callers read optional members
 * without catching JSONException. Each wrapper goes through the library's own coercion: a numeric
 * string such as "12" reads as 12, and a non-numeric one gives the default. The JSONObject or
 * JSONArray argument itself must not be null.
 */
package unnamed;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a JSON value that may be missing: an absent text is "", an absent number 0, an absent
 * object or array null.
 */
public class JsonUtils {

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json.optJSONObject(key);
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        return json.optJSONArray(key);
    }

    public static String optString(JSONObject json, String key) {
        return json.optString(key, "");
    }

    public static long optLong(JSONObject json, String key) {
        return json.optLong(key);
    }

    /** The member as a whole number, 0 when it is missing or not a number. */
    public static int getInt(JSONObject json, String key) {
        return json.optInt(key);
    }

    public static float getFloat(JSONObject json, String key) {
        // A missing or non-numeric member gives 0f. A double outside the float range becomes
        // infinity when cast.
        return (float) json.optDouble(key, 0);
    }

    /** The member as text, null when it is missing. */
    public static String getString(JSONObject json, String key) {
        // has() is also true for an explicit JSON null, which optString then turns into the text
        // "null".
        return json.has(key) ? json.optString(key) : null;
    }

    public static boolean getBoolean(JSONObject json, String key) {
        // Only a Boolean or the strings "true" and "false" (any case) count; anything else gives
        // false.
        return json.optBoolean(key);
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        // Unlike getInt(json, key), a missing or non-numeric member gives the caller's default,
        // not 0.
        return json.optInt(key, defaultValue);
    }

    public static String optString(JSONObject json, String key, String defaultValue) {
        return json.optString(key, defaultValue);
    }

    /** The array's item as an object, null when it is not one. */
    public static JSONObject getObject(JSONArray array, int index) {
        return array.optJSONObject(index);
    }

    public static void log(String tag, int priority, String message) {
        // A null tag falls back to "JsonUtils". priority is one of Log's levels, such as
        // Log.DEBUG.
        Log.println(priority, tag == null ? "JsonUtils" : tag, message);
    }
}
