/*
 * Loads one ad wall at a time. Any previous wall is destroyed, and one of two groups is chosen and
 * stored. AdWallFactory then builds a new wall, which gets a group-specific event name and ad JSON
 * and is asked to load. Errors are printed and swallowed, so the listener may never be called.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinedor.fotovariant.nativeAds.FotoNativeBaseWall;

import java.util.Random;

public class AdWallLoader {

    /**
     * Kept between calls so the next call can destroy it; being static, only one wall exists per
     * process.
     */
    private static FotoNativeBaseWall currentWall;

    public static void loadWall(Context context, AdWallListener listener) {

        try {
            if (currentWall != null) {
                currentWall.destroyAdWall();
            }

            // The ad group is chosen at random once and then kept in preferences
            boolean br = false;
            String loadedSdk = "";
            SharedPreferences sharedPreferences = context.getSharedPreferences("requestWallGroup4", Context.MODE_PRIVATE);
            // An empty stored value means no group yet, which sends control to the else branch
            // that picks and saves one.
            loadedSdk = sharedPreferences.getString("a_wall_02", "");
            Random random = new Random();
            br = random.nextBoolean();
            if(loadedSdk != null && loadedSdk.length() > 0){
                // Any other stored value maps to group B.
                if(loadedSdk.equalsIgnoreCase("baidu")){
                    br = true;
                } else {
                    br = false;
                }

            }
            else {

                if (br) {
                    sharedPreferences.edit().putString("a_wall_02", "baidu").apply();
                } else {
                    sharedPreferences.edit().putString("a_wall_02", "liebao").apply();
                }
            }

            // If the factory returns null, nothing loads and the listener is never called.
            currentWall = AdWallFactory.createAdWall(context);

            if (currentWall != null) {
                String jsonString = null;
                if (br)
                {
                    currentWall.setFabricEvent("a_wall_02_a");
                    // Group A fills the first two slots of the JSON builder, group B the first and
                    // fourth; unused slots get empty strings.
                    jsonString = FotoNativeBaseWall.getAdJsonString("YOUR_PLACEMENT_ID_A", "YOUR_AD_UNIT_ID_A", "", "");
                }else {
                    currentWall.setFabricEvent("a_wall_02_b");
                    jsonString = FotoNativeBaseWall.getAdJsonString("YOUR_PLACEMENT_ID_B", "", "", "YOUR_AD_UNIT_ID_B");
                }
                currentWall.loadAd(context, listener, jsonString, false);

            }
        } catch (Throwable e){
            e.printStackTrace();
        }


    }

}
