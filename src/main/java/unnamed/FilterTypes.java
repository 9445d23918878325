/*
 * Maps a filter's display name to a renderer type through two parallel arrays. NAMES[i] and
 * TYPES[i] describe the same filter, so both arrays must keep the same length and order.
 */
package unnamed;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.grafika.BEAUTYCAM_FILTER_TYPE;

/**
 * The sticker camera's live filters: their names (string ids, in the order the filter strip
 * shows them) and the renderer's filter for each; the original has none.
 */
public class FilterTypes {
    public static final int[] NAMES = {R.string.filter_original, R.string.tiezhi_beauty, R.string.Timid,
            R.string.filter_camera_sweet, R.string.filter_camera_fresh, R.string.filter_camera_dream,
            R.string.filter_camera_mono};
    static final BEAUTYCAM_FILTER_TYPE[] TYPES = {null, BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_SOFTEN,
            BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_LUT_ROSY, BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_LUT_TIANMI,
            BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_LUT_QINGXIN, BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_LUT_DREAM,
            BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_LUT_HEIBAI};

    /** The filter's place in NAMES, -1 for a name that is none of them. */
    public static int indexOf(Context context, String name) {
        // Compares against each name's text in the current locale, so a name saved under another
        // language is not found.
        for (int i = 0; i < NAMES.length; i++) {
            if (context.getString(NAMES[i]).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The renderer's filter for the name; null for the original and unknown names. */
    public static BEAUTYCAM_FILTER_TYPE fromName(Context context, String name) {
        int i = indexOf(context, name);
        // E.g. the text of R.string.filter_camera_sweet gives index 3 and
        // BEAUTYCAM_FILTER_LUT_TIANMI; the original gives index 0 and its null entry.
        return i < 0 ? null : TYPES[i];
    }
}
