/*
 * Routes the bar's two buttons for a FilterManageOnlineView, reading the view's listener and
 * context when a button is pressed.
 */
package unnamed;

import android.content.Intent;

import com.brinedor.fotoproedit.activity.filter.FilterManageOnlineView;
import com.brinedor.fotoproedit.view.ui.ProEidtMainActionBarView;
import com.calmedex.ResourceOnlineLibrary.activity.MainResourceManageActivity;

/**
 * The online filter panel's top bar: back closes the panel (the cells' listener hears of it),
 * manage opens the library's downloads, where a pack can be deleted.
 */
public class ActionBarItemListener implements ProEidtMainActionBarView.OnActionBarItemListener {
    final FilterManageOnlineView view;

    public ActionBarItemListener(FilterManageOnlineView view) {
        this.view = view;
    }

    @Override
    public void onBackClicked() {
        // With no listener set, back does nothing.
        if (view.lisener != null) {
            view.lisener.onDismiss();
        }
    }

    @Override
    public void onManageClicked() {
        view.mContext.startActivity(new Intent(view.mContext, MainResourceManageActivity.class));
    }
}
