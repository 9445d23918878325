/*
 * Handles events from a filter picker. A selection looks up the full filter info, finds its group
 * and position in that group's item list, and records whether it differs from the current filter.
 * It then lets updateFilterPanel decide whether the bar and preview are updated here. Dismissal
 * and load results feed back into the same activity state.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;
import com.calmedex.ResourceOnlineLibrary.filter.TCommonFilterInfo;

public class FilterSelectionListener implements FilterItemListener {
    final ProEditFilterActivity activity;

    public FilterSelectionListener(ProEditFilterActivity proEditFilterActivity) {
        this.activity = proEditFilterActivity;
    }

    @Override
    public void onLoadResult(boolean z, TCommonFilterInfo tCommonFilterInfo) {
        // The boolean flag is not read; any non-null info is applied.
        if (tCommonFilterInfo != null) {
            ProEditFilterActivity.applyFilterInfo(this.activity, tCommonFilterInfo);
        }
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onDismiss() {
        // Dismissing clears filterChanged and passes true to updateFilterPanel, where a selection
        // passes false.
        this.activity.filterChanged = false;
        ProEditFilterActivity.setFilterLoading(this.activity, true);
        ProEditFilterActivity.updateFilterPanel(this.activity, true);
    }

    @Override
    public void onSelected(TCommonFilterInfo picked, boolean z) {
        int itemIndex;
        int group;
        // The picked entry supplies only its resId; group and filterName come from the filter
        // manager's own record.
        TCommonFilterInfo filterInfo = (TCommonFilterInfo) EventLogger.getInstance().getFilterManager().getFilterInfo(picked.resId);
        ProEditFilterActivity.setFilterLoading(this.activity, true);
        // Groups map to the numbers 0 to 3 that FilterPopulateRunnable stores in each item. Any
        // other group falls back to group 0 and item 0.
        switch (filterInfo.group) {
            case kLOMO:
                itemIndex = ProEditFilterActivity.indexOfFilter(this.activity, ProEditFilterActivity.getLomoItems(this.activity), filterInfo.filterName);
                group = 0;
                break;
            case kBEAUTY:
                itemIndex = ProEditFilterActivity.indexOfFilter(this.activity, ProEditFilterActivity.getBeautyItems(this.activity), filterInfo.filterName);
                group = 1;
                break;
            case kART:
                group = 2;
                itemIndex = ProEditFilterActivity.indexOfFilter(this.activity, ProEditFilterActivity.getArtItems(this.activity), filterInfo.filterName);
                break;
            case kSTYLE:
                group = 3;
                itemIndex = ProEditFilterActivity.indexOfFilter(this.activity, ProEditFilterActivity.getStyleItems(this.activity), filterInfo.filterName);
                break;
            default:
                group = 0;
                itemIndex = 0;
                break;
        }
        ProEditFilterActivity.setCurrentGroup(this.activity, group);
        // filterChanged is true when no filter was current or the name differs. Picking the
        // current filter again leaves it false and keeps the stored name.
        if (ProEditFilterActivity.getCurrentFilterName(this.activity) == null || !ProEditFilterActivity.getCurrentFilterName(this.activity).equals(filterInfo.filterName)) {
            this.activity.filterChanged = true;
            ProEditFilterActivity.setCurrentFilterName(this.activity, filterInfo.filterName);
        } else {
            this.activity.filterChanged = false;
        }
        // The bar item is selected and the preview refreshed only when updateFilterPanel returns
        // false. The +1 skips each bar's leading no-effect entry. For example, if indexOfFilter
        // returns 2 for a style filter, showFilterItem(3, 3) is called.
        if (!ProEditFilterActivity.updateFilterPanel(this.activity, false)) {
            this.activity.showFilterItem(group, itemIndex + 1);
            ProEditFilterActivity.refreshPreview(this.activity);
        }
    }
}
