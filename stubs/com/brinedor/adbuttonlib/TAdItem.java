/*
 * Stand-in for the ad-button library's TAdItem, the ad a button shows: the stand-in serves none.
 */
package com.brinedor.adbuttonlib;

public class TAdItem {
    String displayName;

    public String getDisplayName() {
        return displayName;
    }
}
