/*
 * Stand-in for the maker's native-ad wall base (an ad service that can't be had): a view that a
 * wall fills with its ad; nativeItem holds what the wall loaded.
 */
package com.brinedor.fotovariant.nativeAds;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.AdWallListener;

public abstract class FotoNativeBaseWall extends FrameLayout {
    protected Object nativeItem;

    public FotoNativeBaseWall(Context context) {
        super(context);
    }

    public abstract void loadAd(Context context, AdWallListener listener, String adIDgroup, boolean autoLoadNextAd);

    public abstract void destroyAdWall();

    public abstract void reloadView(Activity activity, int placementId);

    public abstract void registerImpression(Context context, View targetView);

    /** The analytics event the wall's results are logged under. */
    protected String fabricEvent;

    public void setFabricEvent(String event) {
        fabricEvent = event;
    }

    /** The ad ids a wall asks its networks for, as a JSON list in the order given. */
    public static String getAdJsonString(String... ids) {
        return new org.json.JSONArray(java.util.Arrays.asList(ids)).toString();
    }
}
