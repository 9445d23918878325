/*
 * Mirror of CropShowAnimRunnable: it hides the crop and adjust panels, brings the top bar back,
 * then animates the bottom panel.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.brinedor.fotoproedit.activity.ProEditCropActivity;

public class CropHideAnimRunnable implements Runnable {
    final ProEditCropActivity activity;
    final Animation animation;

    public CropHideAnimRunnable(ProEditCropActivity proEditCropActivity, Animation animation2) {
        this.activity = proEditCropActivity;
        this.animation = animation2;
    }

    @Override
    public void run() {
        // INVISIBLE rather than GONE, so both panels keep their layout space.
        ProEditCropActivity.getCropPanel(this.activity).setVisibility(View.INVISIBLE);
        ProEditCropActivity.getAdjustPanel(this.activity).setVisibility(View.INVISIBLE);
        this.activity.topBar.setVisibility(View.VISIBLE);
        // The animation starts only after the visibility changes, so it plays on the final panel
        // state.
        this.activity.bottomPanel.startAnimation(this.animation);
    }
}
