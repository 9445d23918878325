/*
 * Handles the online library request. On status 200 with a body, it dismisses the dialog and
 * parses the JSON into the activity; only if parsing succeeds does it cache the JSON under a fixed
 * key with 300 as the resource manager's lifetime argument and finish the load. A failure only
 * dismisses the dialog.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;

import org.json.JSONObject;

public class OnlineLibraryCallback implements RequestCallback
{
  final ProEditLightActivity activity;

  public OnlineLibraryCallback(ProEditLightActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statuscode, JSONObject obj)
  {
    if ((statuscode == 200) && (obj != null)) {
      activity.dismissProcessDialog();
      if (ProEditLightActivity.parseOnlineJson(activity, obj)) {
        // Removing before putting replaces any earlier cached copy stored under the same key.
        activity.getResourceManager().remove("json_newAllOnline_library");
        activity.getResourceManager().put("json_newAllOnline_library", obj, 300);
        ProEditLightActivity.finishOnlineLoad(activity);
      }
    }
  }

  @Override
  public void onFailure(int statuscode, String message)
  {
    activity.dismissProcessDialog();
  }
}
