/*
 * Hands a loaded wall to NativeWallHolder.showAdView and does nothing on failure.
 */
package unnamed;

import com.brinedor.fotovariant.nativeAds.FotoNativeBaseWall;

final class WallLoadListener implements AdWallListener {
    @Override
    public void adLoaded(FotoNativeBaseWall adWall) {


        NativeWallHolder.showAdView(adWall);


    }

    @Override
    public void adFailed() {



    }
};
