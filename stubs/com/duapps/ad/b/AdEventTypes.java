/*
 * Stand-in for the DU ad network SDK (an ad service that can't be had): the events of a native ad
 * that are reported (its data class a inherits them as a.a).
 */
package com.duapps.ad.b;

public class AdEventTypes {
    public enum a {
        Impression, Click
    }
}
