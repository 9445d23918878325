/*
 * Click listener that passes each click and its view on to ProEditFilterActivity.onItemClicked for
 * the activity it holds.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

public class FilterClickListener implements View.OnClickListener
{
    final  ProEditFilterActivity activity;

    public FilterClickListener(ProEditFilterActivity activity1)
    {
        this.activity = activity1;
    }

    @Override
    public void onClick(View view)
    {
        ProEditFilterActivity.onItemClicked(activity, view);
    }
}
