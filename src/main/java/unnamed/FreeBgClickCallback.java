/*
 * Three callbacks: the chosen background style, and the online library panel showing or hiding.
 */
package unnamed;

import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;

/** The free collage's background changed; the online library panel opened or closed. */
public interface FreeBgClickCallback {
    void onFreeBgSelected(TPhotoFreeComposeStyleInfo info);

    void onOnlineLibShow();

    void onOnlineLibHide();
}
