package unnamed;

/**
 * Names the app goes by.
 */
public class AppConstants {
    /** This app's package. */
    public static final String PACKAGE_NAME = "com.calmedex.activity";
    /** The maker's separate makeup app, which the makeup bar promotes. */
    public static final String MAKEUP_PACKAGE = "com.brinedor.makeup";
}
