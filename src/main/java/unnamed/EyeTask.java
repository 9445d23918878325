package unnamed;

import com.brinedor.makeup.MakeUpAdjustDetailFragment;

/** The adjust screen's eye step: the look's layers brushed in the engine's alternate mode, then the UI update. */
public class EyeTask extends ApplyEffectRunnable {
    public EyeTask(MakeUpAdjustDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public void run() {
        LookData look = MakeUpAdjustDetailFragment.accessLookData(fragment);
        if (look != null) {
            MakeUpAdjustDetailFragment.accessAdjustState(fragment).applyStrokesAlt(look.getEditItems(), look.getScale());
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new ApplyEffectResultRunnable(this));
            }
        }
    }
}
