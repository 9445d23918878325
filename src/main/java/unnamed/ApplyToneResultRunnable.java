/*
 * UI-thread step after the tone task: it makes a mutable ARGB_8888 copy of the fragment's source
 * bitmap, gives it to the engine state, the fragment, the touch image and the detail view, then
 * hides loading and updates the select buttons.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.makeup.MakeUpAdjustDetailFragment;

class ApplyToneResultRunnable implements Runnable {
        final ApplyToneRunnable task;

        ApplyToneResultRunnable(ApplyToneRunnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            // Storing the copy as the new source means every holder set here refers to one and the
            // same bitmap.
            Bitmap bitmap = MakeUpAdjustDetailFragment.accessSourceBitmap(task.fragment).copy(Bitmap.Config.ARGB_8888, true);
            MakeUpAdjustDetailFragment.accessAdjustState(task.fragment).setBitmap(bitmap);
            MakeUpAdjustDetailFragment.assignSourceBitmap(task.fragment, bitmap);
            MakeUpAdjustDetailFragment.accessTouchImage(task.fragment).setImageBitmap(bitmap);
            MakeUpAdjustDetailFragment.accessDetailView(task.fragment).setImage(bitmap);
            MakeUpAdjustDetailFragment.callHideLoading(task.fragment);
            MakeUpAdjustDetailFragment.callUpdateSelectButtons(task.fragment);
        }
    }
