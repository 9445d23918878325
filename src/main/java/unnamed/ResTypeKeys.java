/*
 * Converts between material types and their string keys in both directions.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;

/**
 * A material type's key: its name, as the server's lists, the broadcasts ("TYPE_MATERIAL") and
 * the manage screen's groups write it. Keys are the enum's own name strings, so the same key is
 * always the same String object.
 */
public class ResTypeKeys {

    public static String getKey(EOnlineResType type) {
        // A null type gives a null key rather than an exception.
        return type == null ? null : type.name();
    }

    /** The type of a key, or null for a key this build does not know. */
    public static EOnlineResType getType(String key) {
        // Matching ignores case, so "filter" finds the same type as "FILTER". A null key matches
        // nothing and gives null.
        for (EOnlineResType type : EOnlineResType.values()) {
            if (type.name().equalsIgnoreCase(key)) {
                return type;
            }
        }
        return null;
    }
}
