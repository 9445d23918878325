/*
 * Stand-in for the DU ad network SDK's native ad data (an ad service that can't be had): no ad is
 * served, so an ad's data has no report links and nothing to skip.
 */
package com.duapps.ad.b;

import android.os.Parcel;

public class a extends AdEventTypes {
    /** The SDK's flags: impression already reported by the ad's own view, click without a link load. */
    public boolean s;
    public boolean t;

    public a(Parcel parcel, byte unused) {
    }

    /** The click link. */
    public String b() {
        return null;
    }

    /** The link that reports an event. */
    public String a(AdEventTypes.a event) {
        return null;
    }
}
