/*
 * Click handler that toggles the ad banner. When the banner is hidden, it marks it shown and
 * creates a banner in adContainer if shouldShowAd allows; when it is shown, it calls closeAd.
 */
package unnamed;

import android.view.View;

import com.brinedor.ad.FotoAdFactory;
import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

public class ToggleBannerClickListener implements View.OnClickListener {
    final ProEditNewBorderActivity activity;

    public ToggleBannerClickListener(ProEditNewBorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.adHidden) {
            this.activity.adHidden = false;
            this.activity.setAdHidden(false);
            // The hidden flag is cleared even when no banner is then created.
            if (ServerUrlProvider.shouldShowAd(this.activity)) {
                FotoAdFactory.createAdBanner(this.activity, this.activity.adContainer);
                return;
            }
            return;
        }
        this.activity.closeAd();
    }
}
