/*
 * Forwards a tap to the main page's clickerListener as onTagtagClick. The listener is read on
 * every tap and ignored while it is null.
 */
package unnamed;

import android.view.View;

import com.calmedex.activity.mainpage.ViewMainPage1;

public class ItemTagtagClickListener implements View.OnClickListener {
    final ViewMainPage1 page;

    public ItemTagtagClickListener(ViewMainPage1 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.clickerListener != null) {
            page.clickerListener.onTagtagClick();
        }
    }
}
