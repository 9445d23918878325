/*
 * TPhotoComposeInfo.getObroRaType picks one of the four shape values from width and height; it
 * never returns ALL_SIZE_TYPE.
 */
package com.calmedex.ResourceOnlineLibrary.compose;

/**
 * The shapes of magazine layouts the library's filter bar tells apart, and "all of them".
 */
public enum ObroRaType {
    ALL_SIZE_TYPE, RECT_LIB_SIZE_TYPE, SQ_LIB_SIZE_TYPE, LANDSCAPE_LIB_SIZE_TYPE, LINK_LIB_SIZE_TYPE
}
