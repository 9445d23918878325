/*
 * On click, hides the fragment's shown panel with its animation and, when
 * ServerUrlProvider.shouldShowAd allows it, creates the fragment's ad view.
 */
package unnamed;

import android.view.View;

import com.calmedex.pip.activity.PipStyleFragment;

public class ShowHideClickListener implements View.OnClickListener {
    final PipStyleFragment fragment;
    public ShowHideClickListener(PipStyleFragment fragment) { this.fragment = fragment; }
    @Override
    public void onClick(View view) {
        // Clicks while already hidden do nothing.
        if (!fragment.isShow)
            return;
        fragment.isShow = false;
        fragment.animation(false);
        if (ServerUrlProvider.shouldShowAd(fragment.getActivity()))
            fragment.createFragmentAdView();
    }
}
