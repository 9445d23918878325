/*
 * Stand-in for the maker's ad mediation settings (an ad service that can't be had): no ad
 * network has a placement here.
 */
package com.brinedor.ad;

import android.content.Context;

public class FotoAdMediationDB {

    /** The DU network's placement for the download pop-up: none. */
    public static String getDUResPopAdId(Context context) {
        return null;
    }
}
