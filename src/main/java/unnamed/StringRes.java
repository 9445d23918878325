/*
 * Holds named int constants, each a compile-time literal copied into every class that reads it, so
 * changing a value means rebuilding those classes.
 */
package unnamed;

public final class StringRes {
    /**
     * OK is declared first but holds one of the larger values, so position in this class says
     * nothing about value order.
     */
    public static final int OK = 0x7f060324;
    /**
     * Every value in this class is distinct, so a switch over these constants cannot end up with
     * two equal case labels.
     */
    public static final int album_choose = 0x7f060044;
    public static final int app_name = 0x7f060047;
    public static final int back = 0x7f060052;
    public static final int cancel = 0x7f060062;
    public static final int collection_photo_count = 0x7f060073;
    public static final int create_pincode_first = 0x7f06032b;
    public static final int create_pincode_second = 0x7f06032c;
    public static final int dlg_choosedir_title = 0x7f06032e;
    public static final int enter_your_passcode = 0x7f06032f;
    public static final int hello_world = 0x7f0600d6;
    public static final int imageview_description = 0x7f060330;
    public static final int input_pincode = 0x7f060331;
    public static final int menu_lock = 0x7f060334;
    public static final int menu_refresh = 0x7f060335;
    public static final int menu_search = 0x7f060336;
    public static final int menu_settings = 0x7f0600fe;
    public static final int menu_share = 0x7f060337;
    public static final int network_error = 0x7f060338;
    public static final int next = 0x7f06010c;
    public static final int no_network_connection_toast = 0x7f060339;
    public static final int passcode_set = 0x7f06033a;
    public static final int passcode_title = 0x7f06033b;
    public static final int passcode_try_again = 0x7f06033c;
    public static final int photo_selected_zero = 0x7f06012b;
    public static final int reenter_your_passcode = 0x7f06033d;
    public static final int select_photos = 0x7f060177;
    public static final int title_activity_main = 0x7f060342;
    public static final int wrong_passcode = 0x7f060346;
}
