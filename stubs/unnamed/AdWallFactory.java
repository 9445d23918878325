/*
 * Stand-in for the maker's native-ad wall library and its event log (an ad service that can't be
 * had): no wall is ever made, events are dropped.
 */
package unnamed;

import android.content.Context;

import com.brinedor.fotovariant.nativeAds.FotoNativeBaseWall;

public class AdWallFactory {
    public static FotoNativeBaseWall createAdWall(Context context) {
        return null;
    }

    public static void logEvent(Context context, String event, String value) {
    }
}
