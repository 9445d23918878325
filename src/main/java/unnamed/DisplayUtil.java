/*
 * Screen helpers that read DisplayMetrics, from a given context or the application's. scaleView
 * rewrites layout params in place and walks the view tree depth-first; it sets the params' fields
 * without calling requestLayout.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.calmedex.application.CalmedexApplication;


public class DisplayUtil {

    /**
     * Scales the view's fixed size and margins, and those of everything inside it, by scale.
     */
    public static void scaleView(View view, float scale) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Only fixed sizes are scaled; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative
            // and kept as they are, and 0 stays 0.
            if (params.width > 0) {
                // The cast truncates: 101 px at scale 0.5 becomes 50.
                params.width = (int) (params.width * scale);
            }
            if (params.height > 0) {
                params.height = (int) (params.height * scale);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                // Margins are truncated the same way; padding is left unchanged.
                margins.setMargins((int) (margins.leftMargin * scale), (int) (margins.topMargin * scale),
                        (int) (margins.rightMargin * scale), (int) (margins.bottomMargin * scale));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Recurses into every child, so the whole subtree is resized by the same factor.
                scaleView(group.getChildAt(i), scale);
            }
        }
    }

    /** Screens of xhdpi and above. */
    public static boolean isHighResolution() {
        // DENSITY_XHIGH is 320 dpi, so a 480 dpi screen counts and a 240 dpi one does not.
        return CalmedexApplication.appContext.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH;
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15, and 3 dp gives 4.5, rounded
        // to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels for the current orientation, so it changes when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
