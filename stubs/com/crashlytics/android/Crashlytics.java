/*
 * Stand-in for Crashlytics crash reporting (not served on Maven Central): reports are taken and
 * dropped, nothing is sent anywhere.
 */
package com.crashlytics.android;

public class Crashlytics {

    public static void logException(Throwable throwable) {
    }
}
