/*
 * UI-thread step after the mask task: a mutable ARGB_8888 copy of the source bitmap is given to
 * the engine state, stored as the new source, shown in the touch image and the detail view, and
 * then loading is hidden and the select buttons are refreshed.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.makeup.MakeUpAdjustDetailFragment;

class ApplyMaskResultRunnable implements Runnable {
        final ApplyMaskRunnable task;

        ApplyMaskResultRunnable(ApplyMaskRunnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            Bitmap bitmap = MakeUpAdjustDetailFragment.accessSourceBitmap(task.fragment).copy(Bitmap.Config.ARGB_8888, true);
            MakeUpAdjustDetailFragment.accessAdjustState(task.fragment).setBitmap(bitmap);
            MakeUpAdjustDetailFragment.assignSourceBitmap(task.fragment, bitmap);
            // Unlike the other result steps, the touch image gets the copy through
            // setMakeUpBitmap, the same call the compare listener uses.
            MakeUpAdjustDetailFragment.accessTouchImage(task.fragment).setMakeUpBitmap(bitmap);
            MakeUpAdjustDetailFragment.accessDetailView(task.fragment).setImage(bitmap);
            MakeUpAdjustDetailFragment.callHideLoading(task.fragment);
            MakeUpAdjustDetailFragment.callUpdateSelectButtons(task.fragment);
        }
    }
