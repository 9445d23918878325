/*
 * Receives the result of an online resource check and sets the library button's background. The
 * button gets the highlight drawable when the check reports new pip scenes, and the normal
 * drawable otherwise.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.pip.activity.PipStyleFragment;

import org.json.JSONObject;

public class ResourceStatusCallback implements OnlineResourceListener {
    final PipStyleFragment fragment;
    public ResourceStatusCallback(PipStyleFragment fragment) { this.fragment = fragment; }

    @Override
    public void onResourceChecked(JSONObject jObj) {
        // A null result leaves the button as it is.
        if (jObj == null)
            return;

        if (OnlineResManager.getInstance().hasNewResource(jObj, EOnlineResType.PIP_SCENE)) {
            if (fragment.btnLibrary != null)
                fragment.btnLibrary.setBackgroundResource(R.drawable.pip_library_hightlight);
        } else {
            if (fragment.btnLibrary != null)
                fragment.btnLibrary.setBackgroundResource(R.drawable.pip_library_normal);
        }
    }
}
