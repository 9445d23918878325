/*
 * Does nothing on a tap. Set as a view's click listener, it makes that view clickable, so the tap
 * is consumed there instead of reaching the views under it.
 */
package unnamed;

import android.view.View;

import com.calmedex.view.compose2.Compose2LinkFramesView;

/** A tap on the selector's own area stays there (it does not reach the strip under it). */
public class LinkFrameContainerClickListener implements View.OnClickListener {
    final Compose2LinkFramesView view;

    public LinkFrameContainerClickListener(Compose2LinkFramesView view) {
        this.view = view;
    }

    public void onClick(View v) {
    }
}
