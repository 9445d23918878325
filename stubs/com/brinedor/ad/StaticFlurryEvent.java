/*
 * Stand-in for the maker's ad event names and their analytics (an ad service that can't be
 * had): events are taken and dropped.
 */
package com.brinedor.ad;

public class StaticFlurryEvent {
    public static final String adRequest = "adRequest";
    public static final String adLoaded = "adLoaded";
    public static final String adFailed = "adFailed";
    public static final String adClicked = "adClicked";
    public static final String FBPIPResDownloadAD = "FBPIPResDownloadAD";

    public static void logADEventWithKV(String event, String value) {
    }

    public static void logFabricEvent(String event, String key, String value) {
    }
}
