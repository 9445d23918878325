/*
 * Combines two roles: static methods that forward events to FlurryAgent, and a single eagerly
 * built instance that hands out shared managers. Each manager getter is synchronized and creates
 * its manager on first call, so every screen gets the same object afterwards and two threads can't
 * build two. The link service and the download manager are not cached here: getLinkService builds
 * a new service on each call, and getDownloadManager defers to DownloadManager's own instance.
 * Static fields such as pendingShareImage and appVersion are shared across the whole process.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;

import com.calmedex.ResourceOnlineLibrary.border.TBorderManager;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoMagComposeManager;
import com.calmedex.ResourceOnlineLibrary.lighting.TLightingFilterManager;
import com.calmedex.imagelib.filter.TImageFilterManager;
import com.calmedex.ResourceOnlineLibrary.freeStyle.TPhotoComposeRectStyleManager;
import com.calmedex.ResourceOnlineLibrary.freeStyle.TPhotoFreeComposeStyleManager;
import com.calmedex.activity.link.model.TLinkComposeService;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's usage events, handed to the analytics service, and the managers the screens share.
 */
public class EventLogger {
    /** A material's share-button picture, shown on the share screen instead of its ad. */
    public static BitmapDrawable pendingShareImage;
    /**
     * Built when the class loads, so getInstance needs no lock.
     */
    private static final EventLogger instance = new EventLogger();
    private TImageFilterManager filterManager;
    private TLightingFilterManager lightingFilterManager;
    private TBorderManager borderManager;
    private TPhotoMagComposeManager magComposeManager;
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show through
     * getComposeImages.
     */
    private java.util.ArrayList<android.graphics.Bitmap> composeImages;
    public static final String PRO_EDIT_FONT = "ProEditFont";
    /** The app's version name (the guide's skip holds for one version). */
    public static String appVersion = versionName();

    /**
     * Asks the package manager for this package's version name. Any exception, such as the
     * application context not yet being set, falls back to an empty string so that loading the
     * class does not fail.
     */
    static String versionName() {
        try {
            android.content.Context c = com.calmedex.application.CalmedexApplication.appContext;
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static void logEvent(String event) {
        FlurryAgent.logEvent(event);
    }

    /** An event with one value, logged under the event's name. */
    /** An event with one value, e.g. the font used. */
    public static void logEvent(String event, String value) {
        // The parameter map has one entry keyed by the event's own name, e.g. logEvent("Font",
        // "Serif") sends event "Font" with {"Font": "Serif"}.
        Map<String, String> params = new HashMap<>();
        params.put(event, value);
        FlurryAgent.logEvent(event, params);
    }

    /** Which material (by its resId) a tool applied. */
    public static void logResId(int resId) {
        // Sent as event "ResId" with the id as text, e.g. 42 gives {"ResId": "42"}.
        logEvent("ResId", String.valueOf(resId));
    }

    public static EventLogger getInstance() {
        return instance;
    }

    /** The collage's photos as edited there, handed to the magazine screen ("fromCompose"). */
    public void setComposeImages(java.util.ArrayList<android.graphics.Bitmap> images) {
        composeImages = images;
    }

    public java.util.ArrayList<android.graphics.Bitmap> getComposeImages() {
        return composeImages;
    }

    /**
     * This class keeps no manager of its own here; it returns whatever DownloadManager.getInstance
     * gives.
     */
    public DownloadManager getDownloadManager() {
        return DownloadManager.getInstance();
    }

    /** The filter tool's filters: the built-in ones and the packs installed from the library. */
    public synchronized TImageFilterManager getFilterManager() {
        // Created lazily on first call; the synchronized getter keeps this check and the
        // assignment together.
        if (filterManager == null) {
            filterManager = new TImageFilterManager();
        }
        return filterManager;
    }

    private TPhotoFreeComposeStyleManager freeStyleManager;
    private TPhotoComposeRectStyleManager freeRectStyleManager;

    /** The square free-collage backgrounds (built in and downloaded). */
    public synchronized TPhotoFreeComposeStyleManager getFreeStyleManager() {
        if (freeStyleManager == null) {
            freeStyleManager = new TPhotoFreeComposeStyleManager();
        }
        return freeStyleManager;
    }

    /** The 4:3 free-collage backgrounds. */
    public synchronized TPhotoComposeRectStyleManager getFreeRectStyleManager() {
        if (freeRectStyleManager == null) {
            freeRectStyleManager = new TPhotoComposeRectStyleManager();
        }
        return freeRectStyleManager;
    }

    public TLinkComposeService getLinkService() {
        // A new service on every call, so callers share no state through it.
        return new TLinkComposeService();
    }

    /** The light tool's effects: the built-in ones and those installed from the library. */
    public synchronized TLightingFilterManager getLightingFilterManager() {
        if (lightingFilterManager == null) {
            lightingFilterManager = new TLightingFilterManager();
        }
        return lightingFilterManager;
    }

    /** The word-in-word style a picture was saved with. */
    public static void logWiwFilter(int index) {
        // Sent as event "WiwFilter" with the style index as text.
        logEvent("WiwFilter", String.valueOf(index));
    }

    /** The border tools' borders: the downloaded ones and the built-in ones. */
    public synchronized TBorderManager getBorderManager() {
        if (borderManager == null) {
            borderManager = new TBorderManager();
        }
        return borderManager;
    }

    /** The magazine layouts: the built-in posters and the downloaded ones. */
    public synchronized TPhotoMagComposeManager getMagComposeManager() {
        if (magComposeManager == null) {
            magComposeManager = new TPhotoMagComposeManager();
        }
        return magComposeManager;
    }
}
