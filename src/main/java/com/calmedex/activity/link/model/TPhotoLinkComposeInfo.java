/*
 * A plain holder whose public fields are set once by the constructor and read by the link
 * fragment.
 */
package com.calmedex.activity.link.model;

/**
 * A long-strip style: the strip's colour, the gap around and between the photos (in px of the
 * saved strip, 1080 wide) and whether each photo has a caption under it.
 */
public class TPhotoLinkComposeInfo {
    /**
     * TLinkComposeService numbers its styles 1 to 5 with this field.
     */
    public int resId;
    public int backgroundColor;
    public int spacing;
    public boolean hasCaption;

    public TPhotoLinkComposeInfo(int resId, int backgroundColor, int spacing, boolean hasCaption) {
        this.resId = resId;
        this.backgroundColor = backgroundColor;
        this.spacing = spacing;
        this.hasCaption = hasCaption;
    }
}
