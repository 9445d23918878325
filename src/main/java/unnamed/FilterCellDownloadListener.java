/*
 * Download callback that shows one filter resource's download on its cell by swapping the progress
 * bar and the state icon. On success it also restyles the cell and starts its flip animation. Each
 * outcome goes to the cell's listener, if one is set, as a load start or a success or failure
 * result.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.filter.TFilterViewCell;
import com.calmedex.ResourceOnlineLibrary.filter.TCommonFilterInfo;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.TResInfo;

public class FilterCellDownloadListener implements FilterDownloadCallback {

    final TFilterViewCell cell;

    public FilterCellDownloadListener(TFilterViewCell owner) {
        this.cell = owner;
    }

    @Override
    public void downloadStart(final TResInfo info) {

        cell.progressBar.setVisibility(View.VISIBLE);
        cell.img_state.setVisibility(View.INVISIBLE);

        if (cell.lisener != null) {
            cell.lisener.onLoadStart();
        }
    }

    @Override
    public void downloadProgress(TResInfo info, float progress) {

        // Progress arrives as a fraction, so 0.42 becomes 42 on the bar.
        cell.progressBar.setProgress((int) (progress * 100));

        // The bar is hidden once the fraction is exactly 1.0.
        if (progress == 1.0) {
            cell.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void downloadFinished(TImageFilterInfo info) {

        // A null info counts as a failure and gets the same handling as downloadFailed.
        if (info == null) {
            cell.progressBar.setVisibility(View.INVISIBLE);
            cell.img_state.setVisibility(View.VISIBLE);

            if (cell.lisener != null) {
                cell.lisener.onLoadResult(false, null);
            }
        } else {
            cell.progressBar.setVisibility(View.INVISIBLE);
            cell.img_state.setVisibility(View.VISIBLE);
            cell.state_layout.setBackgroundColor(0x00007AFF);
            cell.img_tip.setVisibility(View.INVISIBLE);
            cell.img_state.setBackgroundResource(2130838170);

            cell.showFlipAnimation();

            if (cell.lisener != null) {
                // The finished info is cast to TCommonFilterInfo because that is the type the
                // listener's onLoadResult takes.
                cell.lisener.onLoadResult(true, (TCommonFilterInfo) info);
            }
        }
    }

    @Override
    public void downloadFailed(TResInfo info) {
        cell.progressBar.setVisibility(View.INVISIBLE);
        cell.img_state.setVisibility(View.VISIBLE);

        if (cell.lisener != null) {
            cell.lisener.onLoadResult(false, null);
        }
    }
}
