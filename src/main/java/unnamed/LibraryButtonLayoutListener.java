/*
 * Once the layout has been measured, sizes the fragment's library button to a square whose side
 * equals the height of its pip list view.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.calmedex.pip.activity.PipStyleFragment;

public class LibraryButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PipStyleFragment fragment;
    public LibraryButtonLayoutListener(PipStyleFragment fragment) { this.fragment = fragment; }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes this run on one layout pass only, so later layouts do not
        // resize the button again.
        fragment.btnLibrary.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // make the library button square, as tall as the list
        if (fragment.btnLibrary != null) {
            ViewGroup.LayoutParams layoutParams = fragment.btnLibrary.getLayoutParams();
            if (layoutParams != null) {
                // Both sides take the list height; for example, a list 120 px tall gives a 120 x
                // 120 button.
                layoutParams.height = fragment.mPipListView.getHeight();
                layoutParams.width = fragment.mPipListView.getHeight();
                fragment.btnLibrary.setLayoutParams(layoutParams);
            }
        }

    }
}
