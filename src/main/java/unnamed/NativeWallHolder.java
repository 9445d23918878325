/*
 * Holds process-wide static state for showing one native ad wall in a host container: weak
 * references to an activity, a container and a view to hide, plus a layout mode, the current ad
 * view and an impression flag. preloadAd starts a load through AdWallLoader only when the wall is
 * enabled and the package matches the host package. WallLoadListener passes the loaded wall to
 * showAdView, which detaches the old view, positions the new one and adds it. Errors in both paths
 * are printed and swallowed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brinedor.fotovariant.nativeAds.FotoNativeBaseWall;

import java.lang.ref.WeakReference;

public class NativeWallHolder {

    /**
     * Weak references, so each use checks get() for null before touching the object.
     */
    static private WeakReference<Activity> activityRef = null;
    static private WeakReference<View> hiddenViewRef = null;

    static private WeakReference<FrameLayout> containerRef = null;

    /**
     * 1 centers the ad; any other value pins it to the top. Also passed to reloadView.
     */
    static private int layoutMode = 1;

    /**
     * Strong reference to the last shown view, so the next call can detach it.
     */
    static private View adView = null;

    /**
     * When true, a wall view also registers an impression after reloading.
     */
    static private boolean impressionEnabled = false;

    public static void preloadAd(Context context) {

        try {
            if (ResourceLocator.isAdWallEnabled()) {
                if (context.getPackageName().equalsIgnoreCase(AppConstants.PKG_AD_WALL_HOST)) {
                    AdWallLoader.loadWall(context, new WallLoadListener());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    static void showAdView(View view) {


        if (null != view) {

            try {

                // A view can have only one parent, so the old ad is detached first; this also
                // covers showing the same view again.
                if (adView != null && adView.getParent() != null) {

                    ((ViewGroup) adView.getParent()).removeView(adView);

                }

                // Replaced even if no container is live below, so a later call still detaches this
                // view.
                adView = view;

                // Existing params must be FrameLayout params; any other type throws and is caught
                // below.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                if(layoutParams == null)
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                if (NativeWallHolder.layoutMode == 1) {
                    // CENTER already includes horizontal centering, so mode 1 centers both ways.
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
                } else {
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                }

                // Without a live container nothing is added and the hidden view stays visible.
                if (null != containerRef && null != containerRef.get()) {
                    if (hiddenViewRef != null && null != hiddenViewRef.get()) {
                        hiddenViewRef.get().setVisibility(View.INVISIBLE);
                    }

                    // Reload and impression need a live activity; otherwise the view is added as
                    // is.
                    if (adView instanceof FotoNativeBaseWall && activityRef != null && null != activityRef.get()) {
                        ((FotoNativeBaseWall) adView).reloadView(activityRef.get(), layoutMode);

                        if (impressionEnabled) {
                            ((FotoNativeBaseWall) adView).registerImpression(activityRef.get(), adView);
                        }
                    }

                    containerRef.get().addView(adView, layoutParams);
                }
            } catch (Throwable throwable) {

                throwable.printStackTrace();
            }
        }
    }

}
