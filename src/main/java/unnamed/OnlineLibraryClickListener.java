/*
 * Handles taps on the online library list. Row 0 opens MainResourceLibraryActivity and logs a
 * Flurry event; any other row goes to the activity's library setting handler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.flurry.android.FlurryAgent;
import com.calmedex.ResourceOnlineLibrary.activity.MainResourceLibraryActivity;
import com.calmedex.activity.SettingActivity;

public class OnlineLibraryClickListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;

    public OnlineLibraryClickListener(SettingActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		if (position == 0) {
			Intent intent = new Intent(activity, MainResourceLibraryActivity.class);
			activity.startActivity(intent);
			// Flurry
			FlurryAgent.logEvent("OnlineMaterailClicked");
		} else {
			activity.onLibrarySettingClicked(view);
		}

		// The adapter is refreshed after either branch, so the rows redraw whichever one was
		// tapped.
		activity.getLibraryAdapter(activity).notifyDataSetChanged();
	}
}
