/*
 * Stand-in for the DU ad network SDK's parcelled ad entry (an ad service that can't be had): it
 * carries nothing.
 */
package com.duapps.ad.entity;

import android.os.Parcel;

public class c {
    public c(Parcel parcel, byte unused) {
    }
}
