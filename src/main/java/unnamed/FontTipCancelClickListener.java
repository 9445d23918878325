/*
 * Click listener for a TCustomFontDownloadTipView that reports false to the view's lisener on a
 * tap, and does nothing when no lisener is set.
 */
package unnamed;

import android.view.View;

import com.brinedor.global.TCustomFontDownloadTipView;

public class FontTipCancelClickListener implements View.OnClickListener {
    final TCustomFontDownloadTipView tipView;

    public FontTipCancelClickListener(final TCustomFontDownloadTipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public void onClick(final View view) {
        if (this.tipView.lisener != null) {
            this.tipView.lisener.onResult(false);
        }
    }
}
