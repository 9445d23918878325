/*
 * Click listener that forwards each click, with the clicked view, to
 * ProEditFilterActivity.onItemClicked for the activity it was built with.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

public class FilterButtonClickListener implements View.OnClickListener
{
    final  ProEditFilterActivity activity;

    public  FilterButtonClickListener(ProEditFilterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        ProEditFilterActivity.onItemClicked(activity, view);
    }
}
