/*
 * One-method callback that receives the compose info of the style picked.
 */
package unnamed;

import com.calmedex.activity.link.model.TPhotoLinkComposeInfo;

/** A long-strip style picked in the style pager. */
public interface LinkFrameItemListener {
    void onItemSelected(TPhotoLinkComposeInfo info);
}
