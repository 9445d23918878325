/*
 * Stand-in for Crashlytics Answers analytics (not served on Maven Central): an event by name.
 */
package com.crashlytics.android.answers;

public class CustomEvent {

    public CustomEvent(String name) {
    }

    /**
     * The key and value are dropped, as is the event's name; the Answers CustomEvent keeps them
     * for logCustom.
     */
    public CustomEvent putCustomAttribute(String key, String value) {
        return this;
    }
}
