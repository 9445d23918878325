/*
 * One-method callback carrying the picked layout's info.
 */
package unnamed;

import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;

/** A free layout picked in the layout pager. */
public interface FreeFrameItemListener {
    void onItemSelected(TPhotoFreeFrameLayoutInfo info);
}
