/*
 * Click listener that sends each click and its view to ProEditFilterActivity.onItemClicked for the
 * activity held in its field.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

public class ToolbarClickListener implements View.OnClickListener
{
    final  ProEditFilterActivity activity;

    public ToolbarClickListener(ProEditFilterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        ProEditFilterActivity.onItemClicked(activity, view);
    }
}
