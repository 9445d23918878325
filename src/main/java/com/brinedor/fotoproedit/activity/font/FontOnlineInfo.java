/*
 * Carries an online font's library record plus, after download, the path of its font file; the
 * icon comes from the inherited bitmap.
 */
package com.brinedor.fotoproedit.activity.font;

import android.graphics.Bitmap;

import com.calmedex.model.res.TResInfo;

/**
 * A font of the online library (type TEXT): a zip holding the font file (.ttf or .otf) and its
 * icon. Once downloaded, fontPath is the font file.
 */
public class FontOnlineInfo extends TResInfo {
    public String fontPath;
    /** The download's size as the library gives it ("size"), or null. */
    public String size;

    public Bitmap getIconImage() {
        return getIconBitmap();
    }
}
