/*
 * A single callback that receives the picked style's info.
 */
package unnamed;

import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;

/** A background style picked in the background pager. */
public interface GridItemListener2 {
    void onItemSelected(TPhotoFreeComposeStyleInfo info);
}
