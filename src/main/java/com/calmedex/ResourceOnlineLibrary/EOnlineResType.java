/*
 * Constant names, lowercased, also name each kind's folder in FileManager.archiveFilterManger, so
 * renaming a constant moves where its list is kept.
 */
package com.calmedex.ResourceOnlineLibrary;

/**
 * The kinds of material the online library lists, in the order the manage screen groups them.
 * ResTypeKeys gives each its key in the server's lists and in broadcasts.
 */
public enum EOnlineResType {
    PIP_SCENE, LIGHT_FILTER, FREE_COLLAGE_STYLE, FREE_RECT_COLLAGE_STYLE, BORDER, TIEZHI, ZIMU, TEXT, TAG,
    MAG_MASK_INFO, POSTER, MOSAIC, FILTER
}
