/*
 * A style record that is fixed once built, except index, which is set afterwards; colours carry no
 * alpha byte, so each text's opacity comes only from its separate alpha field.
 */
package unnamed;

import jp.co.cyberagent.android.gpuimage.grafika.BEAUTYCAM_FILTER_TYPE;

/**
 * A word-in-word style: its name, the big and the small text's opacity (0-255) and colour (RGB,
 * no alpha byte), the filter behind them and whether it is the blurring ("advanced") one. index
 * is its place in the style list.
 */
public class TextFilterItem {
    public final String name;
    /**
     * 0 is fully transparent and 255 fully opaque.
     */
    public final int bigTextAlpha;
    /**
     * RGB only, e.g. 0xFFFFFF for white; how see-through it is comes from bigTextAlpha alone.
     */
    public final int bigTextColor;
    public final int smallTextAlpha;
    public final int smallTextColor;
    public final BEAUTYCAM_FILTER_TYPE filterType;
    public final boolean isAdvanced;
    /**
     * Not final: set after construction to the item's place in the style list.
     */
    public int index;

    public TextFilterItem(String name, int bigTextAlpha, int bigTextColor, int smallTextAlpha, int smallTextColor,
                          BEAUTYCAM_FILTER_TYPE filterType, boolean isAdvanced) {
        this.name = name;
        this.bigTextAlpha = bigTextAlpha;
        this.bigTextColor = bigTextColor;
        this.smallTextAlpha = smallTextAlpha;
        this.smallTextColor = smallTextColor;
        this.filterType = filterType;
        this.isAdvanced = isAdvanced;
    }
}
