/*
 * One-method callback carrying the chosen font's info.
 */
package unnamed;

import com.brinedor.fotoproedit.model.FontInfo;

/**
 * A font chosen in a font list.
 */
public interface FontInfoListener {
    void onFontSelected(FontInfo info);
}
