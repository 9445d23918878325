package unnamed;

import android.graphics.Bitmap;

import com.brinedor.makeup.MakeUpAdjustDetailFragment;

/**
 * UI-thread step after the effect is applied.
 */
class ApplyEffectResultRunnable implements Runnable {
        final ApplyEffectRunnable task;

        ApplyEffectResultRunnable(ApplyEffectRunnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            // The mutable ARGB_8888 copy becomes the new source and is shared by the state, touch
            // image and detail view. Loading is hidden only after they are set.
            Bitmap bitmap = MakeUpAdjustDetailFragment.getSourceBitmap(task.fragment).copy(Bitmap.Config.ARGB_8888, true);
            MakeUpAdjustDetailFragment.getAdjustState(task.fragment).setBitmap(bitmap);
            MakeUpAdjustDetailFragment.setSourceBitmap(task.fragment, bitmap);
            MakeUpAdjustDetailFragment.getTouchImage(task.fragment).setImageBitmap(bitmap);
            MakeUpAdjustDetailFragment.getDetailView(task.fragment).setImage(bitmap);
            MakeUpAdjustDetailFragment.callHideLoading(task.fragment);
            MakeUpAdjustDetailFragment.callUpdateSelectButtons(task.fragment);
        }
    }
