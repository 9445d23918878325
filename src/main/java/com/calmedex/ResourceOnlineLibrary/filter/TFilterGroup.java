/*
 * The filter groups, one enum constant for each tab of the filter tool.
 */
package com.calmedex.ResourceOnlineLibrary.filter;

/**
 * The filter tool's four groups, in the order of its tabs. A filter pack's conf.json names its
 * group "lomo", "beauty", "art" or "style".
 */
public enum TFilterGroup {
    kLOMO, kBEAUTY, kART, kSTYLE
}
