/*
 * Adds nothing of its own: all its work is inherited from ApplyToneRunnable, built with the adjust
 * screen's fragment.
 */
package unnamed;

import com.brinedor.makeup.MakeUpAdjustDetailFragment;

/** The adjust screen's eye step: the look's layers brushed in the engine's alternate mode, then the UI update. */
public class EyeTask extends ApplyToneRunnable {
    public EyeTask(MakeUpAdjustDetailFragment fragment) {
        super(fragment);
    }
}
