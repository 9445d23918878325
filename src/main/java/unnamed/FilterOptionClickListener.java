/*
 * Click listener that hands every click and its view to ProEditFilterActivity.onItemClicked for
 * the activity given at construction.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

public class FilterOptionClickListener implements View.OnClickListener
{
    final  ProEditFilterActivity activity;

    public FilterOptionClickListener(ProEditFilterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        ProEditFilterActivity.onItemClicked(activity, view);
    }
}
