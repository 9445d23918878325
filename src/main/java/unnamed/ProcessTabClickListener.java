/*
 * Switches the filter panel to the beauty tab, which is group 1.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

public class ProcessTabClickListener implements View.OnClickListener
{
    final  ProEditFilterActivity activity;

    public ProcessTabClickListener(ProEditFilterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Clicking the tab that is already selected does nothing.
        if(!ProEditFilterActivity.getBeautyTabView(activity).isSelected())
        {
            ProEditFilterActivity.resetTabSelection(activity);
            // The beauty items are shown only while the pending flag is set; clearing the flag
            // first means later clicks only switch tabs.
            if(ProEditFilterActivity.isBeautyPending(activity))
            {
                ProEditFilterActivity.setBeautyPending(activity, false);
                ProEditFilterActivity.showGroup(activity, ProEditFilterActivity.getBeautyItems(activity), 1);
            }
            // Index 1 matches the group index passed to showGroup above.
            ProEditFilterActivity.setCurrentGroup(activity, 1);
            ProEditFilterActivity.setTabSelected(activity, ProEditFilterActivity.getBeautyTabView(activity), true);
        }
    }
}
