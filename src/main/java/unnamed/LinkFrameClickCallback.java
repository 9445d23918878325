/*
 * One-method callback that carries the newly chosen long-strip compose info.
 */
package unnamed;

import com.calmedex.activity.link.model.TPhotoLinkComposeInfo;

/** The long strip's style changed. */
public interface LinkFrameClickCallback {
    void onLinkFrameClick(TPhotoLinkComposeInfo info);
}
