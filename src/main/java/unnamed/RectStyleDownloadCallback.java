/*
 * Reuses FreeStyleDownloadCallback2's handling for the 4:3 listener interface, adding only a
 * constructor that passes the panel view up.
 */
package unnamed;

import com.calmedex.view.compose2.Compose2FreeBgView;

/**
 * A 4:3 style downloaded from the background panel's library joins its pager, as a square one
 * does (FreeStyleDownloadCallback2; the two listeners have the same calls).
 */
public class RectStyleDownloadCallback extends FreeStyleDownloadCallback2 implements FreeRectStyleDownloadListener {

    public RectStyleDownloadCallback(Compose2FreeBgView view) {
        super(view);
    }
}
