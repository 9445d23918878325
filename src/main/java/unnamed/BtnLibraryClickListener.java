/*
 * Passes the tapped view straight to the background panel's btnLibraryClicked, which does the
 * actual work.
 */
package unnamed;

import android.view.View;

import com.calmedex.view.compose2.Compose2FreeBgView;

/** The background panel's library button opens the online styles. */
public class BtnLibraryClickListener implements View.OnClickListener {
    final Compose2FreeBgView view;

    public BtnLibraryClickListener(Compose2FreeBgView view) {
        this.view = view;
    }

    public void onClick(View v) {
        view.btnLibraryClicked(v);
    }
}
