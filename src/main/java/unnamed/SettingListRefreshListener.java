/*
 * Row tap handler that only redraws the general settings list. Any position triggers
 * notifyDataSetChanged, and no setting changes here.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.calmedex.activity.SettingActivity;

public class SettingListRefreshListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;

    public SettingListRefreshListener(SettingActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		activity.getGeneralAdapter(activity).notifyDataSetChanged();
	}
}
