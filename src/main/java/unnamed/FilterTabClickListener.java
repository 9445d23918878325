/*
 * Switches the filter panel to the Lomo tab, which is group 0.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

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
        // Clicking the tab that is already selected does nothing.
        if (!ProEditFilterActivity.getLomoTabView(activity).isSelected())
        {
            ProEditFilterActivity.resetTabSelection(activity);
            // The Lomo items are shown only while the pending flag is set; clearing the flag first
            // means later clicks only switch tabs.
            if (ProEditFilterActivity.isLomoPending(activity))
            {
                ProEditFilterActivity.setLomoPending(activity, false);
                ProEditFilterActivity.showGroup(activity, ProEditFilterActivity.getLomoItems(activity), 0);
            }
            // Index 0 matches the group index passed to showGroup above.
            ProEditFilterActivity.setCurrentGroup(activity, 0);
            ProEditFilterActivity.setTabSelected(activity, ProEditFilterActivity.getLomoTabView(activity), true);
        }
    }
}
