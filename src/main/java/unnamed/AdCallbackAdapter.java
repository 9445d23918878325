package unnamed;

import java.util.List;

final class AdCallbackAdapter implements AdCallback {

    @Override
    public final void onAdLoaded(final List<AdItem> ads) {/*no-op*/}

    @Override
    public final void onAdError(final AdError2 error) {/*no-op*/}
}
