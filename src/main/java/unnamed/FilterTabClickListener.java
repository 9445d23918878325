package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

/**
 * Switches to the filter tab, index 0. A click on an already selected tab does nothing.
 */
public class FilterTabClickListener implements View.OnClickListener
{
    final  ProEditFilterActivity activity;

    public FilterTabClickListener(ProEditFilterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (!ProEditFilterActivity.getFilterTabButton(activity).isSelected())
        {
            ProEditFilterActivity.resetTabState(activity);
            // Filter items load only on the first selection. The pending flag is cleared before
            // loading, so the load runs once.
            if (ProEditFilterActivity.isFilterListPending(activity))
            {
                ProEditFilterActivity.setFilterListPending(activity, false);
                ProEditFilterActivity.loadTabItems(activity, ProEditFilterActivity.getFilterListView(activity), 0);
            }
            ProEditFilterActivity.setCurrentTab(activity, 0);
            ProEditFilterActivity.setTabSelected(activity, ProEditFilterActivity.getFilterTabButton(activity), true);
        }
    }
}
