package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

/**
 * Switches to the process tab, index 1. A click on an already selected tab does nothing.
 */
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
        if(!ProEditFilterActivity.getProcessTabButton(activity).isSelected())
        {
            ProEditFilterActivity.resetTabState(activity);
            // Process items load only on the first selection. The pending flag is cleared before
            // loading, so the load runs once.
            if(ProEditFilterActivity.isProcessListPending(activity))
            {
                ProEditFilterActivity.setProcessListPending(activity, false);
                ProEditFilterActivity.loadTabItems(activity, ProEditFilterActivity.getProcessListView(activity), 1);
            }
            ProEditFilterActivity.setCurrentTab(activity, 1);
            ProEditFilterActivity.setTabSelected(activity, ProEditFilterActivity.getProcessTabButton(activity), true);
        }
    }
}
