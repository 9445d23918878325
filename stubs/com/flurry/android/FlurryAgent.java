/*
 * Stand-in for Flurry's analytics SDK (not served on Maven Central): events are taken and
 * dropped, nothing is sent anywhere.
 */
package com.flurry.android;

public class FlurryAgent {

    public static void logEvent(String eventId) {
    }
}
