/*
 * Worker task that applies the look layers to the engine state limited to a region given by the
 * fragment's third and fourth points and current part. It then posts ApplyMaskResultRunnable to
 * the UI thread.
 */
package unnamed;

import com.brinedor.makeup.MakeUpAdjustDetailFragment;

import java.util.ArrayList;

public class ApplyMaskRunnable implements Runnable {
        final MakeUpAdjustDetailFragment fragment;

        public ApplyMaskRunnable(MakeUpAdjustDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Without look data the task ends without masking or posting anything.
            if (MakeUpAdjustDetailFragment.accessLookData(fragment) != null) {
                ArrayList<EditItem> mLookEditItems = MakeUpAdjustDetailFragment.accessLookData(fragment).getEditItems();
                float mScale = MakeUpAdjustDetailFragment.accessLookData(fragment).getScale();
                // The points and part are read when the task runs, not when it was created, so
                // values changed in between are the ones used.
                MakeUpAdjustDetailFragment.accessAdjustState(fragment).applyMaskRegion(mLookEditItems, mScale, MakeUpAdjustDetailFragment.accessThirdPoint(fragment), MakeUpAdjustDetailFragment.accessFourthPoint(fragment), MakeUpAdjustDetailFragment.accessCurrentPart(fragment));
                // No UI step is posted for a detached fragment.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new ApplyMaskResultRunnable(this));
                }
            }
        }
    }
