/*
 * Closes the style selector by setting the whole view to GONE, so it also gives up its layout
 * space.
 */
package unnamed;

import android.view.View;

import com.calmedex.view.compose2.Compose2LinkFramesView;

/** A tap on the mask above the style selector closes the selector. */
public class LinkMaskClickListener implements View.OnClickListener {
    final Compose2LinkFramesView view;

    public LinkMaskClickListener(Compose2LinkFramesView view) {
        this.view = view;
    }

    public void onClick(View v) {
        view.setVisibility(View.GONE);
    }
}
