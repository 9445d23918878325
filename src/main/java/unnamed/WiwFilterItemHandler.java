/*
 * Applies a tapped style through selectFilter, but only once a source photo is loaded; taps that
 * come before that are ignored.
 */
package unnamed;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * A style tapped: the photo and the text take it.
 */
public class WiwFilterItemHandler implements TextFilterItemListener {
    final TWiwActivity activity;

    public WiwFilterItemHandler(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterItemSelected(TextFilterItem item) {
        if (activity.sourceBitmap != null) {
            activity.selectFilter(item);
        }
    }
}
