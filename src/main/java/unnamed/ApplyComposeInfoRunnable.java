/*
 * Runs on the UI thread after ResourceWaitTask has tried to load the source bitmap. It builds the
 * overlay image view if needed, then opens the first tool the launch ids point to. Compose wins
 * over lighting and lighting wins over border, and the mag panel is the default.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.imagelib.filter.TImageFilterInfo;

class ApplyComposeInfoRunnable implements Runnable {
    final ResourceWaitTask task;

    ApplyComposeInfoRunnable(ResourceWaitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        TPhotoComposeInfo composeInfo;
        // The wait loop ended without a bitmap, so there is nothing to edit and the screen closes.
        if (ProEditNewBorderActivity.getSourceBitmap(task.activity) == null) {
            task.activity.finish();
            return;
        }
        // Created only once; a repeat run keeps the existing layer instead of adding a second
        // view.
        if (task.activity.lightLayer == null) {
            Rect imgRect = new Rect(0, 0, ProEditNewBorderActivity.getImageContainer(task.activity).getWidth(), ProEditNewBorderActivity.getImageContainer(task.activity).getHeight());
            Rect fitRect = RectFitUtil.fitRect(imgRect, new Rect(0, 0, ProEditNewBorderActivity.getSourceBitmap(task.activity).getWidth(), ProEditNewBorderActivity.getSourceBitmap(task.activity).getHeight()));
            task.activity.lightLayer = new ImageView(task.activity);
            // Sized to the rect that fitRect returns for the container and bitmap sizes, and
            // centered, so the layer lines up with the fitted image.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(fitRect.width(), fitRect.height(), Gravity.CENTER);
            ProEditNewBorderActivity.getImageContainer(task.activity).addView(task.activity.lightLayer, layoutParams);
            task.activity.lightLayer.setImageBitmap(ProEditNewBorderActivity.getSourceBitmap(task.activity));
        }
        if (task.activity.composeResId > 0 && ProEditNewBorderActivity.getComposeResManager(task.activity).isExistedByResId(task.activity.composeResId)) {
            composeInfo = EventLogger.getInstance().getMagComposeManager().getComposeInfoByResId(task.activity.composeResId);
            if (composeInfo != null) {
                ProEditNewBorderActivity.selectCompose(task.activity, composeInfo);
                ProEditNewBorderActivity.applyCompose(task.activity, composeInfo);
            }
            // The mag panel opens even when no compose info was found for the id.
            task.activity.OnMagClicked(null);
        } else if (task.activity.webLightId > 0 && EventLogger.getInstance().getLightingFilterManager().isExistInfoByResId(task.activity.webLightId)) {
            TImageFilterInfo filterInfo = EventLogger.getInstance().getLightingFilterManager().getInfoByResId(task.activity.webLightId);
            if (filterInfo != null) {
                ProEditNewBorderActivity.selectFilter(task.activity, filterInfo);
                ProEditNewBorderActivity.applyFilter(task.activity, filterInfo);
            }
            task.activity.OnLightClicked(null);
        } else if (task.activity.webBorderId <= 0 || !EventLogger.getInstance().getBorderManager().isExistInfoByResId(task.activity.webBorderId)) {
            task.activity.OnMagClicked(null);
        } else {
            TBorderRes borderRes = EventLogger.getInstance().getBorderManager().getInfoByResId(task.activity.webBorderId);
            if (borderRes != null) {
                ProEditNewBorderActivity.selectBorder(task.activity, borderRes);
                ProEditNewBorderActivity.applyBorder(task.activity, borderRes);
            }
            task.activity.OnBorderClicked(null);
        }
    }
}
