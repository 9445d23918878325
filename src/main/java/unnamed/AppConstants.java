package unnamed;

/**
 * Names the app goes by.
 */
public class AppConstants {
    /** This app's package. */
    public static final String PACKAGE_NAME = "com.calmedex.activity";
}
