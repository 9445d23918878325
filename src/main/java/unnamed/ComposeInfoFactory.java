/*
 * Static helpers that each build a fresh manager and take its first matching entry, so every call
 * reads the managers again and nothing is cached. The free layout and style depend on the ratio
 * type, the fixed compose info on the photo count alone, and the frame is always a new default
 * TFrameItemInfo.
 */
package unnamed;

import com.calmedex.model.res.TFrameItemInfo;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;
import com.calmedex.model.res.collage.TPhotoCollageComposeInfo;
import com.calmedex.service.collage.FixComposeResourceManager;
import com.calmedex.service.collage.FixComposeResourceManager.FixComposeType;
import com.calmedex.service.material.TComposeFreeStyleManager;
import com.calmedex.service.material.TComposeFreeStyleManager.FreeComposeType;

/**
 * The first choices of the collage screen: the layout, template, frame and background it starts
 * with for a number of photos.
 */
public class ComposeInfoFactory {
    /** The first free layout of that ratio for that many photos. */
    public static TPhotoFreeFrameLayoutInfo getInfo(FreeComposeType type, int count) {
        for (TPhotoFreeFrameLayoutInfo info : new TComposeFreeStyleManager().getFreeFrameInfos(count)) {
            // A layout matches when isRect equals whether the type is COMPOSE_43: rect layouts for
            // COMPOSE_43, non-rect ones for every other type.
            if (info.isRect == (type == FreeComposeType.COMPOSE_43)) {
                return info;
            }
        }
        // Null when no layout for that count fits the ratio, so callers must check for it.
        return null;
    }

    /** The first background of that ratio's styles. */
    public static TPhotoFreeComposeStyleInfo createStyleInfo(FreeComposeType type) {
        // COMPOSE_11 takes getFreeStyleManager's items and every other type
        // getFreeRectStyleManager's; get(0) throws when that list is empty.
        return (type == FreeComposeType.COMPOSE_11 ? EventLogger.getInstance().getFreeStyleManager()
                : EventLogger.getInstance().getFreeRectStyleManager()).allItem().get(0);
    }

    public static TPhotoCollageComposeInfo getDefaultComposeInfo(FixComposeType type, int count) {
        // The first fixed layout for that photo count; get(0) throws IndexOutOfBoundsException
        // when the count has none.
        return new FixComposeResourceManager().getComposeInfos(count).get(0);
    }

    public static TFrameItemInfo getDefaultFrameInfo() {
        // Each call returns a new default-constructed frame, so a caller's changes never reach
        // another caller.
        return new TFrameItemInfo();
    }
}
