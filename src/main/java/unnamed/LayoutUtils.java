/*
 * Reads the library grid's spacing dimension through the application context, rounded to whole
 * pixels for the screen density. appContext must already be set.
 */
package unnamed;

import com.calmedex.activity.R;
import com.calmedex.application.CalmedexApplication;

/**
 * Sizes the library's grids share.
 */
public class LayoutUtils {
    /** The space around and between the cells of a row, in pixels. */
    public static int getCellSpace() {
        return CalmedexApplication.appContext.getResources().getDimensionPixelSize(R.dimen.library_item_spacing);
    }
}
