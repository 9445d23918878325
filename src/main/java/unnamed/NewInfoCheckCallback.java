/*
 * Checks the library list for the free-collage background view and switches its library button to
 * the "new" background when the list has styles of the view's kind updated since the type was last
 * looked at.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.activity.R;
import com.calmedex.service.material.TComposeFreeStyleManager.FreeComposeType;
import com.calmedex.view.compose2.Compose2FreeBgView;

import org.json.JSONObject;

/** The library button shows "new" while the library has styles the user has not looked at. */
public class NewInfoCheckCallback implements OnlineResourceListener {
    final Compose2FreeBgView view;

    public NewInfoCheckCallback(Compose2FreeBgView view) {
        this.view = view;
    }

    public void onResourceChecked(JSONObject json) {
        // The collage kind decides which type is checked: COMPOSE_11 uses free collage styles,
        // every other kind the rectangular ones.
        EOnlineResType type = view.freeComposeType == FreeComposeType.COMPOSE_11
                ? EOnlineResType.FREE_COLLAGE_STYLE : EOnlineResType.FREE_RECT_COLLAGE_STYLE;
        // A null list, as sent when the fetch failed, or a missing button leaves the background as
        // it is. The background is only ever set here, never reset.
        if (json != null && view.btnLibrary != null && OnlineResManager.getInstance().hasNewResource(json, type)) {
            view.btnLibrary.setBackgroundResource(R.drawable.online_library_new_bg);
        }
    }
}
