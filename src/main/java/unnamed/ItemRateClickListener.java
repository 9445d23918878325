/*
 * Forwards a tap to the main page's clickerListener as onRateClick. The listener is read on every
 * tap, so it may be set after construction; while it is null the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.calmedex.activity.mainpage.ViewMainPage1;

public class ItemRateClickListener implements View.OnClickListener {
    final ViewMainPage1 page;

    public ItemRateClickListener(ViewMainPage1 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.clickerListener != null) {
            page.clickerListener.onRateClick();
        }
    }
}
