/*
 * Carries a font's file name and shown name from the constructor; whoever builds an online font
 * fills in size, url and resId afterwards.
 */
package com.brinedor.fotoproedit.model;

/**
 * A font for text on a photo: a face the device has ("sans", "serif", "monospace"), one of the
 * app's (assets/fonts/NAME.ttf) or a downloaded file (an absolute path). An online font not yet on
 * the device carries its download address and size.
 */
public class FontInfo {
    /**
     * Null for a downloaded caption font not fetched yet.
     */
    public String fontFileName;
    public String displayName;
    /** The download's size as shown before downloading, e.g. "1.2 MB". */
    public String size;
    public String url;
    /** The online font's id, 0 for the app's own. */
    public int resId;

    public FontInfo(String fontFileName, String displayName) {
        this.fontFileName = fontFileName;
        this.displayName = displayName;
    }
}
