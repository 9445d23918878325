/*
 * Worker task that applies the look layers to the engine state through applyStrokesAlt at the
 * look's scale, then posts ApplyToneResultRunnable to the UI thread to display the result.
 */
package unnamed;

import com.brinedor.makeup.MakeUpAdjustDetailFragment;

import java.util.ArrayList;

public class ApplyToneRunnable implements Runnable {
        final MakeUpAdjustDetailFragment fragment;

        public ApplyToneRunnable(MakeUpAdjustDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // When the fragment has no look data nothing is applied or posted.
            if (MakeUpAdjustDetailFragment.accessLookData(fragment) != null) {
                ArrayList<EditItem> mLookEditItems = MakeUpAdjustDetailFragment.accessLookData(fragment).getEditItems();
                float mScale = MakeUpAdjustDetailFragment.accessLookData(fragment).getScale();
                MakeUpAdjustDetailFragment.accessAdjustState(fragment).applyStrokesAlt(mLookEditItems, mScale);
                // Skipped when the fragment is detached.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new ApplyToneResultRunnable(this));
                }
            }
        }
    }
