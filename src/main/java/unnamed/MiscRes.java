/*
 * Holds named int constants that are copied into readers at compile time. Declaration order is not
 * value order here: AppBaseTheme sits below AlbumBtn yet has the smaller value.
 */
package unnamed;

public final class MiscRes {
    public static final int AlbumBtn = 0x7f070003;
    public static final int AppBaseTheme = 0x7f070001;
    public static final int AppTheme = 0x7f070002;
    public static final int FrameNumLabel = 0x7f07000e;
    public static final int LeftFuncBtn = 0x7f07000f;
    public static final int LeftFuncBtn_White = 0x7f070010;
    public static final int MaskNumberAppearance = 0x7f070012;
    public static final int NavBtn = 0x7f070014;
    public static final int ShareBtn = 0x7f07001e;
    public static final int button_query = 0x7f07002f;
    public static final int encrypt_PhotoGridLayout = 0x7f070030;
    public static final int switchBtnOff = 0x7f070032;
    public static final int switchBtnOn = 0x7f070033;
}
