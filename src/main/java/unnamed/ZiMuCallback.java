/*
 * Events sent from the caption style list to the screen that hosts it, one method for each event.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;

/**
 * The caption style list: a download started, a style chosen (or downloaded), the online list
 * wanted (reload true: from the cache once it came; false: the list itself again), a download
 * ended without a style, the list shown.
 */
public interface ZiMuCallback {
    void onZiMuStart();

    void onZiMuSelected(TZiMuResInfo resInfo, boolean alreadyAdded);

    void onZiMuLibraryState(boolean reload);

    void onZiMuLoadDone(boolean succeeded);

    void onZiMuPanelShown();
}
