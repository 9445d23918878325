/*
 * Stand-in for the maker's custom usage report (an analytics service that can't be had): the
 * entries are taken and dropped.
 */
package com.brinedor.ad;

public class FotoCustomReport {
    public static final String userSavedFunction = "userSavedFunction";

    public static void addStringToArray(String key, String value) {
    }
}
