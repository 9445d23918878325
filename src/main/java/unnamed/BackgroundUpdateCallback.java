/*
 * Reacts to an online resource check by choosing the activity's action button background. One
 * drawable is used when the resource manager reports new LIGHT_FILTER resources in the returned
 * JSON, and another otherwise.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;

import org.json.JSONObject;

public class BackgroundUpdateCallback
  implements OnlineResourceListener
{
  final ProEditLightActivity activity;

  public BackgroundUpdateCallback(ProEditLightActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResourceChecked(JSONObject json) {
    // A null result changes nothing. The button is also left alone when the activity has no action
    // button.
    if (json != null) {
      if ((OnlineResManager.getInstance().hasNewResource(json, EOnlineResType.LIGHT_FILTER)) && (ProEditLightActivity.getActionButton(activity) != null))
        ProEditLightActivity.getActionButton(activity).setBackgroundResource(2130837820);
      else if (ProEditLightActivity.getActionButton(activity) != null)
        ProEditLightActivity.getActionButton(activity).setBackgroundResource(2130837818);
    }
  }
}
