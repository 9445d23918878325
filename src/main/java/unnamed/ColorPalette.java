/*
 * Supplies the fixed color choices as a list of ColorItem objects, each given a string id and an
 * int color value. buildColorList creates every entry through createColorItem, which allocates and
 * fills a new ColorItem, so each call yields new objects and no state is shared between calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields, so it keeps no palette between calls.
 */
public class ColorPalette {
    /**
     * Returns a new ArrayList of 64 items in fixed order whose ids run from "1" to "64" and match
     * the 1-based position: index 0 holds id "1" and index 63 holds id "64". Callers may add to or
     * reorder their list without affecting later calls.
     */
    public static List<ColorItem> buildColorList() {
        List<ColorItem> colorItemList = new ArrayList<ColorItem>();
        // Entries are grouped five to a block for reading only; the blocks mean nothing in the
        // result. The last block holds four, so 12 blocks of 5 plus 4 gives 64.
        colorItemList.add(createColorItem("1", -1, ""));
        colorItemList.add(createColorItem("2", -1710617, ""));
        colorItemList.add(createColorItem("3", -4077878, ""));
        colorItemList.add(createColorItem("4", -6446684, ""));
        colorItemList.add(createColorItem("5", -16777216, ""));

        colorItemList.add(createColorItem("6", -2896698, ""));
        colorItemList.add(createColorItem("7", -5001812, ""));
        colorItemList.add(createColorItem("8", -5861497, ""));
        colorItemList.add(createColorItem("9", -7175815, ""));
        colorItemList.add(createColorItem("10", -5010321, ""));

        colorItemList.add(createColorItem("11", -9483459, ""));
        colorItemList.add(createColorItem("12", -1710342, ""));
        colorItemList.add(createColorItem("13", -3096361, ""));
        colorItemList.add(createColorItem("14", -3365185, ""));
        colorItemList.add(createColorItem("15", -5858626, ""));

        colorItemList.add(createColorItem("16", -6063176, ""));
        colorItemList.add(createColorItem("17", -3311618, ""));
        colorItemList.add(createColorItem("18", -4434705, ""));
        colorItemList.add(createColorItem("19", -6787342, ""));
        colorItemList.add(createColorItem("20", -1312777, ""));

        colorItemList.add(createColorItem("21", -4070168, ""));
        colorItemList.add(createColorItem("22", -5771546, ""));
        colorItemList.add(createColorItem("23", -6235921, ""));
        colorItemList.add(createColorItem("24", -8084780, ""));
        colorItemList.add(createColorItem("25", -14169345, ""));

        colorItemList.add(createColorItem("26", -15305729, ""));
        colorItemList.add(createColorItem("27", -14856029, ""));
        colorItemList.add(createColorItem("28", -2036817, ""));
        colorItemList.add(createColorItem("29", -3613591, ""));
        colorItemList.add(createColorItem("30", -5517485, ""));

        colorItemList.add(createColorItem("31", -7091594, ""));
        colorItemList.add(createColorItem("32", -15084878, ""));
        colorItemList.add(createColorItem("33", -16734825, ""));
        colorItemList.add(createColorItem("34", -16735359, ""));
        colorItemList.add(createColorItem("35", -16748971, ""));

        colorItemList.add(createColorItem("36", -855119, ""));
        colorItemList.add(createColorItem("37", -399988, ""));
        colorItemList.add(createColorItem("38", -207243, ""));
        colorItemList.add(createColorItem("39", -607880, ""));
        colorItemList.add(createColorItem("40", -611180, ""));

        colorItemList.add(createColorItem("41", -224492, ""));
        colorItemList.add(createColorItem("42", -1083392, ""));
        colorItemList.add(createColorItem("43", -1218559, ""));
        colorItemList.add(createColorItem("44", -1354234, ""));
        colorItemList.add(createColorItem("45", -569062, ""));

        colorItemList.add(createColorItem("46", -5375, ""));
        colorItemList.add(createColorItem("47", -9984, ""));
        colorItemList.add(createColorItem("48", -543488, ""));
        colorItemList.add(createColorItem("49", -2053614, ""));
        colorItemList.add(createColorItem("50", -69646, ""));

        colorItemList.add(createColorItem("51", -535085, ""));
        colorItemList.add(createColorItem("52", -475462, ""));
        colorItemList.add(createColorItem("53", -876382, ""));
        colorItemList.add(createColorItem("54", -1730639, ""));
        colorItemList.add(createColorItem("55", -1080707, ""));

        colorItemList.add(createColorItem("56", -1348239, ""));
        colorItemList.add(createColorItem("57", -1347675, ""));
        colorItemList.add(createColorItem("58", -1486187, ""));
        colorItemList.add(createColorItem("59", -110712, ""));
        colorItemList.add(createColorItem("60", -1551260, ""));

        colorItemList.add(createColorItem("61", -1572816, ""));
        colorItemList.add(createColorItem("62", -65536, ""));
        colorItemList.add(createColorItem("63", -5955263, ""));
        colorItemList.add(createColorItem("64", -4653056, ""));

        // Keep ids unique and in sequence when entries are added or moved, because nothing here
        // checks ids.
        return colorItemList;
    }

    /**
     * Creates one ColorItem, sets its id and color from id and colorValue, and returns it; the int
     * color is passed to setColor unchanged.
     */
    public static ColorItem createColorItem(String id, int colorValue, String audioSource) {
        ColorItem colorItem = new ColorItem();
        colorItem.setId(id);
        colorItem.setColor(colorValue);
        return colorItem;
    }
}
