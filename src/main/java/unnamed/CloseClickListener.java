/*
 * Relays a tap to the onFreeTapClose callback of the Compose2FreeTapView it was built with; with
 * no listener set, the tap is dropped.
 */
package unnamed;

import android.view.View;

import com.calmedex.view.compose2.Compose2FreeTapView;

/** The panel's close button: the panel's listener closes it. */
public class CloseClickListener implements View.OnClickListener {
    final Compose2FreeTapView view;

    public CloseClickListener(Compose2FreeTapView view) {
        this.view = view;
    }

    public void onClick(View v) {
        if (view.mListener != null) {
            view.mListener.onFreeTapClose();
        }
    }
}
