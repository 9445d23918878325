/*
 * Plain public fields with no logic. Every target subclass inherits them unchanged, so a field
 * added here reaches all targets at once.
 */
package com.calmedex.model.res;

/**
 * What a material asks of a share to one target: the text to share with the photo, and the
 * dialog shown once the share is done (its message, button labels, and the page its OK opens).
 * Each target has its own subclass, read from the material's JSON by the share screen.
 */
public class ShareInfoToline {
    public String shareTag;
    public String backUrl;
    public String alertText;
    public String okText;
    public String cancelText;
    public long expiredTime;
    public long backUrlID;
}
