/*
 * On a row tap it refreshes the store path item at index 0 of the settings screen, then opens
 * StorePathActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calmedex.activity.SettingActivity;
import com.calmedex.activity.StorePathActivity;

public class StorePathClickListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;

    public StorePathClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The position is ignored, so every row takes this same path.
        activity.updateStorePathItem(activity, 0);

        Intent intent = new Intent(activity, StorePathActivity.class);
        activity.startActivity(intent);
    }
}
