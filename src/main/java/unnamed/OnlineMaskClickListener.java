/*
 * Sends a tap on the mask over the online panel to the background view's dismissOnlineLibView. The
 * tapped view itself is ignored.
 */
package unnamed;

import android.view.View;

import com.calmedex.view.compose2.Compose2FreeBgView;

/** A tap on the mask above the online panel closes it. */
public class OnlineMaskClickListener implements View.OnClickListener {
    final Compose2FreeBgView view;

    public OnlineMaskClickListener(Compose2FreeBgView view) {
        this.view = view;
    }

    public void onClick(View v) {
        view.dismissOnlineLibView();
    }
}
