package unnamed;

import android.graphics.Bitmap;

import com.brinedor.makeup.MakeUpAdjustDetailFragment;

/**
 * UI-thread step after the mask is applied.
 */
class ApplyMaskResultRunnable implements Runnable {
        final ApplyMaskRunnable task;

        ApplyMaskResultRunnable(ApplyMaskRunnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            Bitmap bitmap = MakeUpAdjustDetailFragment.getSourceBitmap(task.fragment).copy(Bitmap.Config.ARGB_8888, true);
            MakeUpAdjustDetailFragment.getAdjustState(task.fragment).setBitmap(bitmap);
            MakeUpAdjustDetailFragment.setSourceBitmap(task.fragment, bitmap);
            // The copy goes to setMakeUpBitmap here, where the other result steps use
            // setImageBitmap.
            MakeUpAdjustDetailFragment.getTouchImage(task.fragment).setMakeUpBitmap(bitmap);
            MakeUpAdjustDetailFragment.getDetailView(task.fragment).setImage(bitmap);
            MakeUpAdjustDetailFragment.callHideLoading(task.fragment);
            MakeUpAdjustDetailFragment.callUpdateSelectButtons(task.fragment);
        }
    }
