/*
 * Stand-in for Crashlytics Answers analytics (not served on Maven Central): events are taken
 * and dropped, nothing is sent anywhere.
 */
package com.crashlytics.android.answers;

public class Answers {
    static final Answers instance = new Answers();

    /**
     * Needs no setup here; the Fabric kit throws IllegalStateException unless Fabric.with ran
     * first.
     */
    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
    }
}
