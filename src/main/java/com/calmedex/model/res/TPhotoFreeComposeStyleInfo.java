/*
 * Plain fields read by the free-collage screens. It extends TResInfo, so a style has a resId, an
 * icon and a resType, and is looked up like any material.
 */
package com.calmedex.model.res;

import android.graphics.Color;
import android.graphics.RectF;

import unnamed.ShareButtonInfo;

/**
 * A free-collage background style: a colour or an image (tiled or stretched) behind the photos,
 * the colour of the photos' own border and its width (margin), and an optional frame on top.
 * Local styles are built in; online ones are downloaded from the library.
 */
public class TPhotoFreeComposeStyleInfo extends TResInfo {
    /**
     * The border widths on the left, top, right and bottom; each side starts at 3.
     */
    public RectF margin = new RectF(3, 3, 3, 3);
    public int backgroundColor = Color.WHITE;
    public int photoBackgroundColor = Color.WHITE;
    public String photoFrameImageURL;
    public String backgroundImageURL;
    public String forgroundFrameurl;
    public String previewUrl;
    public boolean isTiledBgImage;
    public boolean isAvailable = true;
    public boolean isRectBoolean;
    public boolean bRetainFirst;
    public int price;
    public long downloadTime;
    public long expiredTime;
    public ShareButtonInfo shareButtonInfo;
    /**
     * Package-private with only a setter here, so code outside this package can set the tag but
     * cannot read it.
     */
    String shareTag;

    public void setShareTag(String shareTag) {
        this.shareTag = shareTag;
    }
}
