/*
 * Loads one native ad into this wall view and reports the outcome to an AdWallListener. loadAd
 * chooses the source. If the app's package name matches AppConstants.PACKAGE_NAME, it requests a
 * DuNativeAd with the ID from FotoAdMediationDB. Otherwise, if NativeAdWrapper allows it and the
 * com.facebook.katana package is installed, it requests a Facebook NativeAd on a worker thread
 * that has its own Looper. Both paths log request, load, failure and click events to Answers. On
 * load, each posts work to the main looper that builds a resdownloadview, stores the ad in the
 * inherited nativeItem, adds the view and calls adLoaded.
 */
package com.brinedor.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.brinedor.ad.FotoAdMediationDB;
import com.brinedor.ad.NativeAdWrapper;
import com.brinedor.ad.StaticFlurryEvent;
import com.brinedor.fotovariant.nativeAds.FotoNativeBaseWall;

import java.lang.ref.WeakReference;
import java.util.Date;

import unnamed.AdError2;
import unnamed.AdWallListener;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.DuAdListener;
import unnamed.DuNativeAd;

public class FotoDownloadNativeAdView extends FotoNativeBaseWall {
    private final String TAG = "FotoDownloadNativeAdView";

    /**
     * Facebook placement passed to createNativeView; loadAd only sends a request when this string
     * is longer than 3 characters.
     */
    private final String pipAdID = "YOUR_FB_PLACEMENT_ID";

    /**
     * Reset on every loadAd call; the weak reference lets the listener be collected even while
     * this view holds the reference.
     */
    private WeakReference<AdWallListener> listenerWeakReference;

    public FotoDownloadNativeAdView(Context context)
    {
        super(context);
    }


    /**
     * Returns without any callback when the listener or context is null. The listener is also
     * never called when no branch sends a request, for example when the DU ID is empty or the
     * Facebook package is absent.
     */
    @Override
    public void loadAd(Context context, AdWallListener aAdListener, String adIDgroup, boolean autoLoadNextAd) {
        if ( aAdListener == null || context == null){
            return;
        }
        // Created lazily so both load callbacks can cast nativeItem to FotoNativeAbroadItem and
        // store their ad; repeated loads reuse the same item.
        if ( nativeItem == null ){
            nativeItem = new FotoNativeAbroadItem();
        }

        listenerWeakReference = new WeakReference<>(aAdListener);

        // The package-name test is case-insensitive, so "Com.X" and "com.x" take the same DU
        // branch.
        if (context.getPackageName().equalsIgnoreCase(AppConstants.PACKAGE_NAME))
        {
            String adID = FotoAdMediationDB.getDUResPopAdId(context);
            // A null or empty ID skips the DU request entirely, and adWall gets neither adLoaded
            // nor adFailed.
            if ( adID != null && adID.length() > 0 ) {
                createDuNativeView(context,adID,aAdListener);
            }
        } else {
            if (NativeAdWrapper.needFBNative(context)) {
                boolean hasFB = AppUtils.isAppInstalled(context, "com.facebook.katana");
                if (hasFB) {
                    //fb native ad
                    if ( pipAdID != null && pipAdID.length() > 3 ) {
                        createNativeView(context,pipAdID,aAdListener);
                    }
                }
            }
        }
    }


    /**
     * The ID string is parsed with Integer.valueOf, so a non-numeric ID throws
     * NumberFormatException. That exception is caught and logged below, and adWall is not
     * notified. The listener is attached before loadAd so no callback is missed.
     */
    private void createDuNativeView(final Context context, String duid, final AdWallListener adWall)
    {
        if ( context == null || duid == null ){
            return;
        }
        try {
            // Start time captured by onAdLoaded to report how long the load took.
            final long time = new Date().getTime();

            final DuNativeAd duNativeAd = new DuNativeAd(context, Integer.valueOf(duid));
            duNativeAd.setAdListener(new DuAdListener() {
                @Override
                public void onError(DuNativeAd duNativeAd, AdError2 e) {

                    Answers.getInstance().logCustom(new CustomEvent( "pipresdownload_DU" )
                            .putCustomAttribute(
                                    "event",
                                    StaticFlurryEvent.adFailed));

                    if (adWall != null) {
                        adWall.adFailed();
                    }
                }

                @Override
                public void onAdLoaded(final DuNativeAd nativeAd) {

                    Answers.getInstance().logCustom(new CustomEvent("pipresdownload_DU")
                            .putCustomAttribute(
                                    "event",
                                    StaticFlurryEvent.adLoaded));

                    long currentTime = new Date().getTime();

                    // Counts two-second units, rounded. For example, a 7,300 ms load gives
                    // 7300/2000 = 3.65, rounded to 4. At 21,000 ms or more the result reaches 11
                    // and is capped to 10 below.
                    long intervalTime = Math.round((float) (currentTime - time) / 2000.0);

                    if (intervalTime > 10) {
                        intervalTime = 10;
                    }
                    Answers.getInstance().logCustom(new CustomEvent("pipresdownload_DU_time")
                            .putCustomAttribute(
                                    "time",
                                    String.valueOf(intervalTime)));
                    if ( context != null ) {
                        // View creation and addView are posted to the context's main looper,
                        // because Android views must be changed on the UI thread.
                        Handler mainHandler = new Handler(context.getMainLooper());

                        Runnable myRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Identity check so only the ad object this request created is
                                // rendered into the layout.
                                if ( duNativeAd != null && duNativeAd == nativeAd) {
                                    resdownloadview layout = new resdownloadview(context, null);
                                    layout.loadViewWithDuAd(duNativeAd);

                                    // Keeps the loaded ad in nativeItem so it stays referenced
                                    // after this callback returns.
                                    if ( nativeItem != null ) {
                                        ((FotoNativeAbroadItem)nativeItem).duNativeAd = duNativeAd;
                                    }
                                    addView(layout);
                                    if (adWall != null) {
                                        adWall.adLoaded(FotoDownloadNativeAdView.this);
                                    }
                                }
                            }
                        };
                        mainHandler.post(myRunnable);
                    }
                }

                @Override
                public void onClick(DuNativeAd duNativeAd) {

                    Answers.getInstance().logCustom(new CustomEvent( "pipresdownload_DU" )
                            .putCustomAttribute(
                                    "event",
                                    StaticFlurryEvent.adClicked));

                }
            });

            // The request is logged to both trackers before loadAd starts.
            StaticFlurryEvent.logADEventWithKV(StaticFlurryEvent.FBPIPResDownloadAD, StaticFlurryEvent.adRequest);

            Answers.getInstance().logCustom(new CustomEvent("request_pipresdownload_DU"));

            Answers.getInstance().logCustom(new CustomEvent("pipresdownload_DU")
                    .putCustomAttribute(
                            "event",
                            StaticFlurryEvent.adRequest));

            duNativeAd.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);;
        }
    }

    /**
     * The ad is created on a fresh thread. That thread runs Looper.prepare and Looper.loop, which
     * keeps it alive until onError, onAdLoaded or the catch block calls looper.quit(). A click
     * after that point still reaches onAdClicked only if the SDK delivers it elsewhere.
     */
    private void createNativeView(final Context context,final String fbid,final AdWallListener adWall){
        if ( context == null|| fbid == null ){
            return;
        }
        try{
            Thread thread = new Thread(new MyRunnable() {
                @Override
                public void run() {
                    // RuntimeException("Can't create handler inside thread that has not called Looper.prepare())

                    Looper.prepare();
                    // Captured as final so the listener callbacks can stop this thread's loop.
                    final Looper looper = Looper.myLooper();

                    try {
                        final NativeAd nativeAd = new NativeAd(context, fbid);
                        nativeAd.setAdListener(new AdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                //统计
                                Answers.getInstance().logCustom(new CustomEvent( "pipresdownload_FB" )
                                        .putCustomAttribute(
                                                "event",
                                                StaticFlurryEvent.adFailed));

                                if (adWall != null) {
                                    adWall.adFailed();
                                }
                                // Ends Looper.loop() so the worker thread exits after a failed
                                // load.
                                looper.quit();
                            }

                            @Override
                            public void onAdLoaded(final Ad ad) {

                                Answers.getInstance().logCustom(new CustomEvent("pipresdownload_FB")
                                        .putCustomAttribute(
                                                "event",
                                                StaticFlurryEvent.adLoaded));


                                long currentTime = new Date().getTime();
                                // Here time is the MyRunnable field, so the duration also includes
                                // thread startup. It is counted in whole seconds: a 3,400 ms load
                                // gives 3.4, rounded to 3, and any value above 10 is capped.
                                long intervalTime = Math.round((float) (currentTime - time) / 1000.0);

                                if (intervalTime > 10) {
                                    intervalTime = 10;
                                }

                                //统计 加载时间
                                Answers.getInstance().logCustom(new CustomEvent("FB_wall_loaded_time")
                                        .putCustomAttribute(
                                                "time",
                                                String.valueOf(intervalTime)));

                                if ( context != null ) {
                                    Handler mainHandler = new Handler(context.getMainLooper());

                                    Runnable myRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // Renders only the ad this thread created, matched by
                                            // identity with the callback's ad.
                                            if ( nativeAd != null && nativeAd == ad) {
                                                resdownloadview layout = new resdownloadview(context, null);
                                                layout.loadViewWithAd(nativeAd);
                                                if ( nativeItem != null ) {
                                                    ((FotoNativeAbroadItem)nativeItem).nativeAd = nativeAd;
                                                }
                                                addView(layout);
                                                if (adWall != null) {
                                                    adWall.adLoaded(FotoDownloadNativeAdView.this);
                                                }
                                            }
                                        }
                                    };
                                    mainHandler.post(myRunnable);
                                }
                                // Quitting right after posting is fine, because the posted
                                // Runnable runs on the main looper, not on this thread.
                                looper.quit();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                                Answers.getInstance().logCustom(new CustomEvent( "pipresdownload_FB" )
                                        .putCustomAttribute(
                                                "event",
                                                StaticFlurryEvent.adClicked));
                            }
                        });

                        // The listener is set before loadAd; the request events are logged only
                        // after loadAd returns without throwing.
                        nativeAd.loadAd();
                        //统计
                        StaticFlurryEvent.logADEventWithKV(StaticFlurryEvent.FBPIPResDownloadAD,
                                StaticFlurryEvent.adRequest);

                        //统计
                        Answers.getInstance().logCustom(new CustomEvent("request_pipresdownload_FB"));

                        //统计
                        Answers.getInstance().logCustom(new CustomEvent("pipresdownload_FB")
                                .putCustomAttribute(
                                        "event",
                                        StaticFlurryEvent.adRequest));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);;
                        // Quitting before Looper.loop() makes the loop below return at once, so
                        // the thread ends instead of blocking forever.
                        looper.quit();
                    }
                    // Blocks this worker thread, processing its message queue, until one of the
                    // quit calls above runs.
                    Looper.loop();
                }
            });
            thread.start();
        }catch (Exception e){
            // Catches failures while creating or starting the thread; adWall is not told about
            // them.
            e.printStackTrace();
            Crashlytics.logException(e);;
        }
    }


    // Records the creation time so the load duration can be measured.
    static abstract class MyRunnable implements Runnable {
        /**
         * Set in the constructor on the thread that calls createNativeView, before the worker
         * thread starts, and read later by onAdLoaded.
         */
        long time = 0;

        public MyRunnable() {
            time = new Date().getTime();
        }
    }

    /**
     * Empty body, so the ad stored in nativeItem and the added layout remain in place.
     */
    @Override
    public void destroyAdWall() {

    }

    /**
     * No-op here; the activity and placementId arguments are ignored and nothing is reloaded.
     */
    @Override
    public void reloadView(Activity activity, int placementId) {

    }

    /**
     * No-op here; no impression is recorded for targetView by this class.
     */
    @Override
    public void registerImpression(Context context, View targetView) {

    }
}
