/*
 * Forwards each click to the fragment's btnLibraryClicked, passing the clicked view.
 */
package unnamed;

import android.view.View;

import com.calmedex.pip.activity.PipStyleFragment;

public class StyleLibraryClickListener implements View.OnClickListener {
    final PipStyleFragment fragment;
    public StyleLibraryClickListener(PipStyleFragment fragment) { this.fragment = fragment; }
    @Override public void onClick(View view) { fragment.btnLibraryClicked(view); }
}
