/*
 * Shows a confirmation dialog when a list row is tapped. Its positive button goes to
 * ClearCacheConfirmListener and its negative button to ClearCacheCancelListener, and each gets
 * this listener as parent.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.calmedex.activity.SettingActivity;

public class ClearCacheClickListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;

    public ClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(activity);
		// Every row position opens the same dialog, because all four arguments are ignored.
		dlgBuilder.setMessage(activity.getResources().getString(R.string.clearcachedialogmessag))
				.setTitle(activity.getResources().getString(R.string.Ado_it))
				.setPositiveButton(activity.getResources().getString(R.string.OK), new ClearCacheConfirmListener(this))
				.setNegativeButton(activity.getResources().getString(R.string.zui_xin_zi_yuan_quxiao), new ClearCacheCancelListener(this))
				.create().show();

		// show() does not block, so this refresh runs before the user answers, not after a
		// confirmation.
		activity.getCacheAdapter(activity).notifyDataSetChanged();
	}
}
