/*
 * Background step of the filter screen that makes a 52 dp square thumbnail of processedBitmap. It
 * then posts FilterPopulateRunnable, which fills the four filter bars from the lists held here.
 */
package unnamed;

import android.media.ThumbnailUtils;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

import java.util.List;
import java.util.Map;

public class FilterLoadRunnable implements Runnable {
    final ProEditFilterActivity activity;
    /**
     * The four name lists are read only by FilterPopulateRunnable: filterNames, networkNames,
     * localNames and extraNames feed the lomo, beauty, art and style bars.
     */
    final List extraNames;
    /**
     * Looked up by name for every entry of the four lists.
     */
    final Map filterInfos;
    final List filterNames;
    final List localNames;
    final List networkNames;

    public FilterLoadRunnable(ProEditFilterActivity proEditFilterActivity, List list, Map map, List list2, List list3, List list4) {
        this.activity = proEditFilterActivity;
        this.filterNames = list;
        this.filterInfos = map;
        this.networkNames = list2;
        this.localNames = list3;
        this.extraNames = list4;
    }

    @Override
    public void run() {
        // Runs off the UI thread, so processedBitmap must already be set when this task starts.
        ProEditFilterActivity.setThumbnail(this.activity, ThumbnailUtils.extractThumbnail(this.activity.processedBitmap, DisplayUtil.dpToPx(this.activity, 52.0f), DisplayUtil.dpToPx(this.activity, 52.0f)));
        this.activity.runOnUiThread(new FilterPopulateRunnable(this));
    }
}
