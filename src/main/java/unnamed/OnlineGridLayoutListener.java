/*
 * Runs after the online list's global layout, when its width and height are known. It builds the
 * online grid adapter sized to the list, registers the activity as item listener, attaches the
 * adapter, and uses the adapter's in-row gap as the divider height.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.calmedex.ResourceOnlineLibrary.Manage.OnlineGridViewAdapter;

public class OnlineGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
  final ProEditLightActivity activity;

  public OnlineGridLayoutListener(ProEditLightActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout()
  {
    // Removing itself first makes this one-shot; otherwise every later layout pass would build and
    // attach a fresh adapter.
    ProEditLightActivity.getOnlineList(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
    ProEditLightActivity.getOnlineList(activity).getWidth();
    int j = ProEditLightActivity.getItemSpacing(activity);
    activity.getResources().getDimensionPixelSize(2131361835);
    activity.getResources().getDimensionPixelSize(2131361833);
    // The adapter receives the list's measured width and height, which are only set after layout,
    // plus the activity's item spacing, groups and material adapter.
    ProEditLightActivity.setOnlineAdapter(activity, new OnlineGridViewAdapter(activity, ProEditLightActivity.getOnlineGroups(activity), ProEditLightActivity.getOnlineList(activity).getWidth(), ProEditLightActivity.getOnlineList(activity).getHeight(), j, ProEditLightActivity.getMaterialAdapter(activity)));
    ProEditLightActivity.getOnlineAdapter(activity).setItemListener(activity);
    ProEditLightActivity.getOnlineList(activity).setAdapter(ProEditLightActivity.getOnlineAdapter(activity));
    // Row dividers take the adapter's in-row child gap, so rows are separated by that same
    // spacing.
    ProEditLightActivity.getOnlineList(activity).setDividerHeight(ProEditLightActivity.getOnlineAdapter(activity).gapBetweenChildrenInRow());
  }
}
