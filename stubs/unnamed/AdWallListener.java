/*
 * Stand-in for the maker's native-ad wall library (an ad service that can't be had): told
 * whether a wall got its ad.
 */
package unnamed;

import com.brinedor.fotovariant.nativeAds.FotoNativeBaseWall;

public interface AdWallListener {
    void adLoaded(FotoNativeBaseWall wall);

    void adFailed();
}
