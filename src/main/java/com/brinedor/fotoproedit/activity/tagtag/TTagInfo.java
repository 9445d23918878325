/*
 * Holds one tag style: the type it is listed under, its preview, and either the label colours or a
 * picture to draw behind the label text.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import android.graphics.Color;

import com.calmedex.model.res.TResInfo;

/**
 * A tag style: the type it is listed under (200 position ... 206 holiday), its preview, and how
 * the label looks (colours, or a picture behind the text for a downloaded style).
 */
public class TTagInfo extends TResInfo {
    /**
     * The 201 default matches the list that TTagManager falls back to for an unknown type.
     */
    public int typeId = 201;
    /** The preview: an asset path when isLocal, else a file. */
    public String previewImg;
    public boolean isLocal;
    /**
     * ARGB: black with alpha 0xCC.
     */
    public int bgColor = 0xCC000000;
    public int textColor = Color.WHITE;
    /** A picture file behind the label's text, or null. */
    public String bgImage;
}
