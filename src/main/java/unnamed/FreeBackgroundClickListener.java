/*
 * Passes any click straight to Compose2FreeTapView's background handler; the clicked view itself
 * is not used.
 */
package unnamed;

import android.view.View;

import com.calmedex.view.compose2.Compose2FreeTapView;

/** The panel's background tab. */
public class FreeBackgroundClickListener implements View.OnClickListener {
    final Compose2FreeTapView view;

    public FreeBackgroundClickListener(Compose2FreeTapView view) {
        this.view = view;
    }

    public void onClick(View v) {
        view.onFreeBackroungClicked();
    }
}
