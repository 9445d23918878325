package unnamed;

import com.brinedor.makeup.MakeUpAdjustDetailFragment;

/** The adjust screen's face step: the look's layers brushed over the whole face, then the UI update. */
public class FaceTask extends ApplyEffectRunnable {
    public FaceTask(MakeUpAdjustDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public void run() {
        LookData look = MakeUpAdjustDetailFragment.accessLookData(fragment);
        if (look != null) {
            MakeUpAdjustDetailFragment.accessAdjustState(fragment).applyStrokes(look.getEditItems(), look.getScale());
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new ApplyEffectResultRunnable(this));
            }
        }
    }
}
