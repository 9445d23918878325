/*
 * Searches the local fonts by file name; the first match wins.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.font.FontTextManager;
import com.brinedor.fotoproedit.model.FontInfo;

/**
 * The font of that name among the app's fonts (a new one shown under the name when it is none).
 */
public class FontInfoFactory {
    public FontInfo create(String name) {
        for (FontInfo info : FontTextManager.instance().getLocalFonts()) {
            if (info.fontFileName.equals(name)) {
                return info;
            }
        }
        // The fallback uses the name for both fields and is not added to the local fonts.
        return new FontInfo(name, name);
    }
}
