/*
 * Takes the rendered border image for the border screen and acts only while the screen is still in
 * its border state. It ends the busy state and swaps the new bitmap into the activity's
 * borderBitmap field and image view. It then records which border is selected and finally runs the
 * action that was waiting for the render. It reads and writes the activity's borderBitmap,
 * borderBusy and borderPendingAction fields directly.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;
import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity.SelectedState;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.application.CalmedexApplication;

/**
 * Receives a rendered border bitmap and acts only while the screen is still in the border state.
 */
public class NewBorderBitmapCallback implements BitmapReadyCallback {
    final ProEditNewBorderActivity activity;
    final TBorderRes border;

    public NewBorderBitmapCallback(ProEditNewBorderActivity activity, TBorderRes border) {
        this.activity = activity;
        this.border = border;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // A result arriving after a switch to another mode is dropped, and progress is left as is.
        if (ProEditNewBorderActivity.getSelectedState(this.activity) == SelectedState.BorderState) {
            this.activity.hideProgress();
            // borderBusy is cleared before the null check, so a failed render also ends the busy
            // state and another border can be chosen.
            this.activity.borderBusy = false;
            // On failure a short toast is shown, processing ends and the previous border stays.
            if (bitmap == null) {
                Toast.makeText(this.activity, "图片处理失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // The old bitmap is recycled only when bitmaps need recycling, it is not the
            // source bitmap, and it is still live. The view is cleared first.
            if (CalmedexApplication.shouldRecycleBitmaps() && this.activity.borderBitmap != ProEditNewBorderActivity.getSourceBitmap(this.activity) && this.activity.borderBitmap != null && !this.activity.borderBitmap.isRecycled()) {
                // The view lets go of the bitmap before it is recycled, so it doesn't draw a
                // recycled bitmap.
                if (ProEditNewBorderActivity.getBorderImageView(this.activity) != null) {
                    ProEditNewBorderActivity.getBorderImageView(this.activity).setImageBitmap(null);
                }
                this.activity.borderBitmap.recycle();
                this.activity.borderBitmap = null;
            }
            // The selected id changes only on success, so after a failure the recorded selection
            // still matches the border on screen.
            ProEditNewBorderActivity.setSelectedBorderResId(this.activity, this.border.resId);
            // The activity now holds the new bitmap. The next successful render may recycle it
            // through the check above, unless it is the source bitmap.
            this.activity.borderBitmap = bitmap;
            if (ProEditNewBorderActivity.getBorderImageView(this.activity) != null) {
                ProEditNewBorderActivity.getBorderImageView(this.activity).setImageBitmap(this.activity.borderBitmap);
            }
            // The pending action runs once, after the new border is in place.
            if (this.activity.borderPendingAction) {
                // The flag is cleared before the call, so it stays cleared even if
                // runPendingAction throws or sets off another render.
                this.activity.borderPendingAction = false;
                ProEditNewBorderActivity.runPendingAction(this.activity);
            }
        }
    }
}
