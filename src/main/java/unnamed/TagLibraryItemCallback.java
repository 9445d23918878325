/*
 * Implemented by the tag screen; onTagInfoAdded delivers one tag style per call, and
 * onLibraryClosed carries nothing.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TTagInfo;

/**
 * The online tag library: a downloaded tag style to add, or the library closed.
 */
public interface TagLibraryItemCallback {
    void onTagInfoAdded(TTagInfo info);

    void onLibraryClosed();
}
