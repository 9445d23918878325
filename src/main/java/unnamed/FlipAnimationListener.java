/*
 * Redraws the mosaic cell from its own mInfo when the flip animator stops.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.brinedor.fotoproedit.activity.mosaic.TMosaicViewCell;

/**
 * Shows a mosaic brush cell's new state once its flip ends (or is cancelled).
 */
public class FlipAnimationListener extends AnimatorListenerAdapter {
    final TMosaicViewCell cell;

    public FlipAnimationListener(TMosaicViewCell owner) {
        this.cell = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after a cancel as well, so the cell is refreshed either
        // way.
        cell.refreshUIByData(cell.mInfo);
    }
}
