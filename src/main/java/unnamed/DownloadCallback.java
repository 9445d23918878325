/*
 * Implements DownloadCallback3 for one TMosaicViewCell, driving its progress bar through start,
 * progress, failure and success. On success the bytes are stored through OnlineResManager, a
 * TMosaicResInfo is built from the stored material and registered with TMosaicFileManager, and the
 * cell flips.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.mosaic.TMosaicFileManager;
import com.brinedor.fotoproedit.activity.mosaic.TMosaicResInfo;
import com.brinedor.fotoproedit.activity.mosaic.TMosaicViewCell;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.model.res.TResInfo;

/**
 * A mosaic brush cell's download: the bar shows its progress; the brush is kept with the
 * library's downloads and listed with the downloaded brushes, and the cell flips to its new state.
 */
public class DownloadCallback implements DownloadCallback3 {
    final TMosaicViewCell cell;

    public DownloadCallback(TMosaicViewCell owner) {
        this.cell = owner;
    }

    @Override
    public void onStart() {
        cell.progressBar.setProgress(0);
        cell.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(long current, long total) {
        // total is -1 when the length is unknown, and the bar then stays where it was; e.g. 512 of
        // 2048 bytes shows 25.
        if (total > 0) {
            // Multiplying before dividing keeps whole-percent steps, and doing it in long keeps
            // current * 100 from overflowing for real file sizes.
            cell.progressBar.setProgress((int) (current * 100 / total));
        }
    }

    @Override
    public void onFailure(int statusCode, String errorResponse) {
        // A failure hides the bar and leaves the cell as it was, with no message.
        cell.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSuccess(int statusCode, byte[] data) {
        cell.progressBar.setVisibility(View.INVISIBLE);
        TResInfo stored = OnlineResManager.getInstance().saveDownloaded(EOnlineResType.MOSAIC, cell.mInfo, data);
        // If saving fails, the bar is already hidden and the cell does not flip.
        if (stored == null) {
            return;
        }
        TMosaicResInfo brush = new TMosaicResInfo();
        brush.resId = stored.resId;
        brush.name = stored.name;
        // The stored icon path serves both as the icon and as the brush source, which is painted
        // in Paint_Array mode.
        brush.icon = brush.mSrcPath = stored.icon;
        brush.mPaintMode = TMosaicResInfo.MosaicMode.Paint_Array;
        TMosaicFileManager.getInstance().addNewInfo(brush);
        // The flip comes last, after the brush has been registered.
        cell.showFlipAnimation();
    }
}
