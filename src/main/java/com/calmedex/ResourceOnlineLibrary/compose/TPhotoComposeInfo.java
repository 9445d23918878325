/*
 * Adds a page size, colours, a caption and window geometry to TResInfo's fields. The defaults
 * describe one photo filling a white 600×800 page, and getObroRaType sorts a layout by shape for
 * the library's filter.
 */
package com.calmedex.ResourceOnlineLibrary.compose;

import android.graphics.Color;

import com.calmedex.model.res.TResInfo;
import com.obrora.activity.library.model.TResTypeManager;

/**
 * A magazine layout: a page of width x height in one colour, the windows its imageCount photos
 * fill (photoFrame, four values a window) and the box the poster's text goes in (left, top, right,
 * bottom as shares of the page), and for a downloaded layout maybe a cover picture laid over the page.
 */
public class TPhotoComposeInfo extends TResInfo {
    public int imageCount = 1;
    /**
     * Every layout defaults to the poster type; TPhotoMagComposeManager's built-ins keep this
     * value.
     */
    public int typeId = TResTypeManager.KRES_POSTER;
    public int width = 600;
    public int height = 800;
    /**
     * Four values per window; for its built-ins, TPhotoMagComposeManager sets imageCount to length
     * / 4.
     */
    public float[] photoFrame = {0, 0, 1, 1};
    public float[] textFrame = {0.1f, 0.05f, 0.9f, 0.2f};
    public int backgroundColor = Color.WHITE;
    public int textColor = Color.BLACK;
    public String text = "";
    /** A file, or null. */
    public String overlayImage;

    /** The layout's shape: square, upright (RECT), landscape, or a strip when one side is twice the other. */
    public static ObroRaType getObroRaType(TPhotoComposeInfo info) {
        // The strip test comes first, so 1200×600 is a strip rather than landscape. For
        // comparison, 800×500 (ratio 1.6) is landscape, 600×600 is square and 600×800 is RECT.
        if (info.width >= 2 * info.height || info.height >= 2 * info.width) {
            return ObroRaType.LINK_LIB_SIZE_TYPE;
        }
        if (info.width == info.height) {
            return ObroRaType.SQ_LIB_SIZE_TYPE;
        }
        return info.height > info.width ? ObroRaType.RECT_LIB_SIZE_TYPE : ObroRaType.LANDSCAPE_LIB_SIZE_TYPE;
    }
}
