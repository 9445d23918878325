/*
 * Flips one of two settings by row. Row 0 toggles the activity's first option and refreshes its
 * adapter, and row 1 flips SettingToggles when it is available.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.calmedex.activity.SettingActivity;

public class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;

    public SettingItemClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            activity.toggleFirstOption();
            activity.getToggleAdapter(activity).notifyDataSetChanged();
        } else if (position == 1) {
            if (SettingToggles.isAvailable()) {
                boolean b = SettingToggles.isEnabled(activity);
                SettingToggles.setEnabled(activity, !b);
            }
            // The row is redrawn even when SettingToggles is unavailable and nothing changed; rows
            // past 1 do nothing.
            activity.updateToggleItem(activity, 1);
        }
    }
}
