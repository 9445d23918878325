/*
 * Holds named int constants in one final class. Each is a static final int set from a literal, so
 * the compiler copies its value into any class that reads it, and changing a value here means
 * rebuilding those classes.
 */
package unnamed;

public final class LayoutRes {
    /**
     * All values in this class share the upper bits 0x7f03 and differ only in the low part.
     */
    public static final int activity_main = 0x7f030018;
    public static final int activity_photoselector_lib = 0x7f030028;
    public static final int activity_photoselector_mine = 0x7f030029;
    public static final int encrypt_image_grid_fragment = 0x7f030067;
    public static final int image_detail_fragment = 0x7f030089;
    public static final int image_detail_pager = 0x7f03008a;
    public static final int listview_footer_header = 0x7f0300c2;
    public static final int photo_select_fragment_lib = 0x7f0300ed;
    public static final int photo_select_fragment_new = 0x7f0300ee;
    public static final int selector_item_view = 0x7f030100;
    public static final int view_bottombtngroup = 0x7f030138;
    public static final int view_common_action_bar = 0x7f03013e;
    public static final int view_datecollection = 0x7f03015a;
    public static final int view_encryptitem = 0x7f03015b;
    public static final int view_fullscreenpinquery = 0x7f03016e;
    public static final int view_listcollectionitem = 0x7f030173;
    public static final int view_photocollectionlist = 0x7f030185;
}
