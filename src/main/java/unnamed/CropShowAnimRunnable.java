/*
 * Mirror of CropHideAnimRunnable: it hides the top bar and the adjust panel, shows the crop panel,
 * then animates the bottom panel.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.brinedor.fotoproedit.activity.ProEditCropActivity;

public class CropShowAnimRunnable implements Runnable {
    final ProEditCropActivity activity;
    final Animation animation;

    public CropShowAnimRunnable(ProEditCropActivity proEditCropActivity, Animation animation2) {
        this.activity = proEditCropActivity;
        this.animation = animation2;
    }

    @Override
    public void run() {
        // The top bar and adjust panel become INVISIBLE, so they keep their layout space while the
        // crop panel is shown.
        this.activity.topBar.setVisibility(View.INVISIBLE);
        ProEditCropActivity.getAdjustPanel(this.activity).setVisibility(View.INVISIBLE);
        ProEditCropActivity.getCropPanel(this.activity).setVisibility(View.VISIBLE);
        // The animation starts after the visibility changes, so it plays with the crop panel
        // already visible.
        this.activity.bottomPanel.startAnimation(this.animation);
    }
}
