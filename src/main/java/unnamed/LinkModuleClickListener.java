/*
 * Does nothing on a tap. As a view's click listener it makes that view clickable, so taps between
 * the cells are consumed.
 */
package unnamed;

import android.view.View;

import com.calmedex.view.compose2.Compose2LinkFramesView;

/** A tap between the style cells stays in the selector. */
public class LinkModuleClickListener implements View.OnClickListener {
    final Compose2LinkFramesView view;

    public LinkModuleClickListener(Compose2LinkFramesView view) {
        this.view = view;
    }

    public void onClick(View v) {
    }
}
