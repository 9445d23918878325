/*
 * Click listener for a TCustomFontDownloadTipView that reports true to the view's lisener on a
 * tap, and does nothing when no lisener is set.
 */
package unnamed;

import android.view.View;

import com.brinedor.global.TCustomFontDownloadTipView;

public class FontTipConfirmClickListener implements View.OnClickListener {
    final TCustomFontDownloadTipView tipView;

    public FontTipConfirmClickListener(final TCustomFontDownloadTipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public void onClick(final View view) {
        if (this.tipView.lisener != null) {
            this.tipView.lisener.onResult(true);
        }
    }
}
