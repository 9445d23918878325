/*
 * Holds one sticker image of a decoration: its asset file, the ids tying it to its list and type,
 * and its placement offsets and width, which defaults to 1.
 */
package com.brinedor.sketch.info;

/**
 * One sticker picture of a decoration: the asset it is drawn from, and where it sits on the face
 * (centre and width in eye distances from the point between the eyes).
 */
public class TTieZhiInfo {
    public int TZListId;
    public int typeId;
    public String imageFile;
    public float offsetX;
    public float offsetY;
    public float width = 1f;
    /** The decoration this picture belongs to. */
    public TTieZhiListInfo listInfo;
}
