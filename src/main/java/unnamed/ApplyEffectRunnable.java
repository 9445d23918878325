/*
 * Worker task that brushes the fragment's look layers onto the engine state at the look's scale,
 * then posts ApplyEffectResultRunnable to the UI thread to show the result.
 */
package unnamed;

import com.brinedor.makeup.MakeUpAdjustDetailFragment;

import java.util.ArrayList;

public class ApplyEffectRunnable implements Runnable {
        final MakeUpAdjustDetailFragment fragment;

        public ApplyEffectRunnable(MakeUpAdjustDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Without look data nothing is brushed and no result is posted.
            if (MakeUpAdjustDetailFragment.accessLookData(fragment) != null) {
                ArrayList<EditItem> mLookEditItems = MakeUpAdjustDetailFragment.accessLookData(fragment).getEditItems();
                float mScale = MakeUpAdjustDetailFragment.accessLookData(fragment).getScale();
                // The call goes through brush rather than straight to the engine, so a subclass
                // can change how layers are applied while keeping the same run sequence.
                brush(MakeUpAdjustDetailFragment.accessAdjustState(fragment), mLookEditItems, mScale);
                // Skipped when the fragment is detached and has no activity.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new ApplyEffectResultRunnable(this));
                }
            }
        }

        /** How the look's layers are brushed: softly here, over the whole face in FaceTask. */
        protected void brush(BeautyEngine engine, ArrayList<EditItem> items, float scale) {
            engine.applyStrokesSoft(items, scale);
        }
    }
