/*
 * Forwards every tap, whichever view was tapped, to the held free-collage view's
 * onFreeStylesClicked; the view is fixed at construction.
 */
package unnamed;

import android.view.View;

import com.calmedex.view.compose2.Compose2FreeTapView;

/** The panel's layout tab. */
public class FreeStylesClickListener implements View.OnClickListener {
    final Compose2FreeTapView view;

    public FreeStylesClickListener(Compose2FreeTapView view) {
        this.view = view;
    }

    public void onClick(View v) {
        view.onFreeStylesClicked();
    }
}
