/*
 * Runs on the UI thread after FilterLoadRunnable has made the thumbnail, and fills the four filter
 * bars and their item lists. It then opens whichever group is waiting to be shown. Every bar gets
 * a leading no-effect entry, then one entry per name. Each entry is mirrored by a TextEditState in
 * the matching activity list, whose index is the group number. Lomo, beauty, art and style use 0,
 * 1, 2 and 3, the same numbers passed to showGroup and setCurrentGroup.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;
import com.calmedex.ResourceOnlineLibrary.filter.TCommonFilterInfo;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.EResType;

import java.util.List;

class FilterPopulateRunnable implements Runnable {
    final FilterLoadRunnable task;

    FilterPopulateRunnable(FilterLoadRunnable filterLoadRunnable) {
        this.task = filterLoadRunnable;
    }

    @Override
    public void run() {
        // The no-effect entry uses one string as both name and label. It sits first, so each real
        // filter is one slot later in the bar than in its item list; FilterSelectionListener
        // applies the same +1 before showFilterItem.
        this.task.activity.lomoBar.addFilterItem(ProEditFilterActivity.getFilterContext(this.task.activity), this.task.activity.getResources().getString(R.string.filter_no_effect), this.task.activity.getResources().getString(R.string.filter_no_effect));
        for (String str : (List<String>)this.task.filterNames) {
            // Every name must be a key of filterInfos, because getResType is called on the lookup
            // result with no null check.
            TImageFilterInfo tImageFilterInfo = (TImageFilterInfo) this.task.filterInfos.get(str);
            // Only NETWORK entries are cast to TCommonFilterInfo to supply a separate display
            // name; other types are added under filterName alone.
            if (tImageFilterInfo.getResType() == EResType.NETWORK) {
                this.task.activity.lomoBar.addFilterItem(ProEditFilterActivity.getFilterContext(this.task.activity), tImageFilterInfo.filterName, ((TCommonFilterInfo) tImageFilterInfo).getDisplayName());
            } else {
                this.task.activity.lomoBar.addFilterItem(ProEditFilterActivity.getFilterContext(this.task.activity), tImageFilterInfo.filterName);
            }
            // The list entry holds just the filter name and group 0. FilterSelectionListener later
            // finds a filter's position by passing this list and a name to indexOfFilter.
            TextEditState textEditState = new TextEditState(this.task.activity, null);
            textEditState.text = tImageFilterInfo.filterName;
            textEditState.index = 0;
            ProEditFilterActivity.getLomoItems(this.task.activity).add(textEditState);
        }
        // The activity becomes the lomo bar's callback only after all its items are added.
        this.task.activity.lomoBar.setCallback(this.task.activity);
        this.task.activity.beautyBar.addFilterItem(ProEditFilterActivity.getFilterContext(this.task.activity), this.task.activity.getResources().getString(R.string.filter_no_effect), this.task.activity.getResources().getString(R.string.filter_no_effect));
        // The beauty bar is filled from networkNames with group number 1, using the same NETWORK
        // display-name rule.
        for (String str2 : (List<String>)this.task.networkNames) {
            TImageFilterInfo tImageFilterInfo2 = (TImageFilterInfo) this.task.filterInfos.get(str2);
            if (tImageFilterInfo2.getResType() == EResType.NETWORK) {
                this.task.activity.beautyBar.addFilterItem(ProEditFilterActivity.getFilterContext(this.task.activity), tImageFilterInfo2.filterName, ((TCommonFilterInfo) tImageFilterInfo2).getDisplayName());
            } else {
                this.task.activity.beautyBar.addFilterItem(ProEditFilterActivity.getFilterContext(this.task.activity), tImageFilterInfo2.filterName);
            }
            TextEditState textEditState2 = new TextEditState(this.task.activity, null);
            textEditState2.text = tImageFilterInfo2.filterName;
            textEditState2.index = 1;
            ProEditFilterActivity.getBeautyItems(this.task.activity).add(textEditState2);
        }
        this.task.activity.beautyBar.setCallback(this.task.activity);
        this.task.activity.artBar.addFilterItem(ProEditFilterActivity.getFilterContext(this.task.activity), this.task.activity.getResources().getString(R.string.filter_no_effect), this.task.activity.getResources().getString(R.string.filter_no_effect));
        // On a small layout the art loop and its setCallback are skipped. artBar then holds only
        // its no-effect entry and getArtItems gets no entries from this task.
        if (!CalmedexApplication.isSmallLayout()) {
            for (String str3 : (List<String>)this.task.localNames) {
                TImageFilterInfo tImageFilterInfo3 = (TImageFilterInfo) this.task.filterInfos.get(str3);
                if (tImageFilterInfo3.getResType() == EResType.NETWORK) {
                    this.task.activity.artBar.addFilterItem(ProEditFilterActivity.getFilterContext(this.task.activity), tImageFilterInfo3.filterName, ((TCommonFilterInfo) tImageFilterInfo3).getDisplayName());
                } else {
                    this.task.activity.artBar.addFilterItem(ProEditFilterActivity.getFilterContext(this.task.activity), tImageFilterInfo3.filterName);
                }
                TextEditState textEditState3 = new TextEditState(this.task.activity, null);
                textEditState3.text = tImageFilterInfo3.filterName;
                // Group number 2 ties these entries to the art tab handled by
                // FilterTabOneClickListener.
                textEditState3.index = 2;
                ProEditFilterActivity.getArtItems(this.task.activity).add(textEditState3);
            }
            this.task.activity.artBar.setCallback(this.task.activity);
        }
        this.task.activity.styleBar.addFilterItem(ProEditFilterActivity.getFilterContext(this.task.activity), this.task.activity.getResources().getString(R.string.filter_no_effect), this.task.activity.getResources().getString(R.string.filter_no_effect));
        // The style bar is filled from extraNames with group number 3; FilterTabTwoClickListener
        // later shows this group.
        for (String str4 : (List<String>)this.task.extraNames) {
            TImageFilterInfo tImageFilterInfo4 = (TImageFilterInfo) this.task.filterInfos.get(str4);
            if (tImageFilterInfo4.getResType() == EResType.NETWORK) {
                this.task.activity.styleBar.addFilterItem(ProEditFilterActivity.getFilterContext(this.task.activity), tImageFilterInfo4.filterName, ((TCommonFilterInfo) tImageFilterInfo4).getDisplayName());
            } else {
                this.task.activity.styleBar.addFilterItem(ProEditFilterActivity.getFilterContext(this.task.activity), tImageFilterInfo4.filterName);
            }
            TextEditState textEditState4 = new TextEditState(this.task.activity, null);
            textEditState4.text = tImageFilterInfo4.filterName;
            textEditState4.index = 3;
            ProEditFilterActivity.getStyleItems(this.task.activity).add(textEditState4);
        }
        this.task.activity.styleBar.setCallback(this.task.activity);
        // When the beauty tab is already selected and its group is still pending, the beauty group
        // is shown; otherwise the lomo group is shown if pending. Each flag is cleared before
        // showGroup, so a group is built only once. The art and style groups are left to their tab
        // click listeners.
        if (ProEditFilterActivity.getBeautyTabView(this.task.activity).isSelected() && ProEditFilterActivity.isBeautyPending(this.task.activity)) {
            ProEditFilterActivity.setBeautyPending(this.task.activity, false);
            ProEditFilterActivity.showGroup(this.task.activity, ProEditFilterActivity.getBeautyItems(this.task.activity), 1);
        } else if (ProEditFilterActivity.isLomoPending(this.task.activity)) {
            ProEditFilterActivity.setLomoPending(this.task.activity, false);
            ProEditFilterActivity.showGroup(this.task.activity, ProEditFilterActivity.getLomoItems(this.task.activity), 0);
        }
    }
}
