/*
 * Turns a pack's blend name into an enum constant by normalising the text and comparing it with
 * each constant's name.
 */
package unnamed;

import com.calmedex.piprender.renderengine.filters.BlendMode;

/**
 * A filter pack's blend mode by name ("multiply", "SoftLight", "kCGBlendModeScreen", ...); a name
 * it doesn't know is a normal blend.
 */
public class BlendModeParser {
    public static BlendMode parseBlendMode(String name) {
        // Strips non-letters, upper-cases and drops a leading KCGBLENDMODE, so
        // kCGBlendModeSoftLight becomes SOFTLIGHT. Null becomes an empty key, which matches
        // nothing and ends as NORMAL.
        String key = name == null ? "" : name.replaceAll("[^A-Za-z]", "").toUpperCase().replaceFirst("^KCGBLENDMODE", "");
        for (BlendMode mode : BlendMode.values()) {
            if (mode.name().equals(key)) {
                return mode;
            }
        }
        return BlendMode.NORMAL;
    }
}
