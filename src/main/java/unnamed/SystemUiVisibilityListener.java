/*
 * Keeps the action bar in step with system UI visibility on the image detail screen. Low-profile
 * mode hides it, and any other state shows it.
 */
package unnamed;

import android.app.ActionBar;
import android.view.View;

import com.example.android.bitmapfun.util.ImageDetailActivity;

public class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final ImageDetailActivity activity;
    final ActionBar actionBar;

    public SystemUiVisibilityListener(ImageDetailActivity activity, ActionBar bar) {
        this.activity = activity;
        this.actionBar = bar;
    }

    @Override
    public void onSystemUiVisibilityChange(int vis) {
        // Hide the action bar while the system UI is in low-profile mode.
        if ((vis & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0) {
            // Only the LOW_PROFILE bit is tested, so other flags such as fullscreen do not change
            // the choice.
            actionBar.hide();
        } else {
            actionBar.show();
        }
    }
}
