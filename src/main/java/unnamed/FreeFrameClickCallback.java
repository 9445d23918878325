/*
 * One callback passing both the layout's compose type and the chosen layout info.
 */
package unnamed;

import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;
import com.calmedex.service.material.TComposeFreeStyleManager.FreeComposeType;

/** The free collage's layout changed, with the ratio it has. */
public interface FreeFrameClickCallback {
    void onFrameClick(FreeComposeType type, TPhotoFreeFrameLayoutInfo info);
}
