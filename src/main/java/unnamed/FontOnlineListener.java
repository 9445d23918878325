/*
 * Two callbacks: the chosen online font's info, or a request with no argument for the online list.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.font.FontOnlineInfo;

/**
 * The font list's online part: a font to download, or the list of online fonts asked for.
 */
public interface FontOnlineListener {
    void onOnlineFontSelected(FontOnlineInfo info);

    void onOnlineFontRequested();
}
