/*
 * Reacts to slide switches in the settings list. Each switch's tag names a setting, and its on or
 * off state is stored through SwitchTagHelper with the application context. Turning the share tag
 * on also shows a warning dialog, and turning the GPS tag off shows a toast.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calmedex.activity.SettingHasSwitchAdapter;
import com.calmedex.application.CalmedexApplication;

public class SwitchAdapterClickListener implements SwitchClickListener {
    final SettingHasSwitchAdapter adapter;

    public SwitchAdapterClickListener(SettingHasSwitchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSwitchOn(View v) {
        // The tag must be a non-null String; any other tag fails the cast or the equals call.
        String tag = (String) v.getTag();
        SwitchTagHelper.setSwitchState(tag, CalmedexApplication.appContext, true);

        if (tag.equals(SwitchTagHelper.shareTag)) {
            final AlertDialog dlg = new AlertDialog.Builder(adapter.mContext).create();
            // A tap outside the dialog does not close it, so the OK button is the way out.
            dlg.setCanceledOnTouchOutside(false);
            dlg.show();
            View view = LayoutInflater.from(adapter.mContext).inflate(R.layout.setting_dlg_judge, null);

            TextView view3 = (TextView) view.findViewById(R.id.txt_tip);
            view3.setText(R.string.share_confirm_content);

            TextView view2 = (TextView) view.findViewById(R.id.txt_content);
            view2.setText(R.string.setting_share_warning);

            Button btnOK = (Button) view.findViewById(R.id.btn_ok);
            btnOK.setOnClickListener(new DismissDialogListener2(this, dlg));

            // setContentView comes after show() because showing installs the default alert layout,
            // which would replace a view set earlier.
            dlg.setContentView(view);

        }
    }

    @Override
    public void onSwitchOff(View v) {
        String tag = (String) v.getTag();
        SwitchTagHelper.setSwitchState(tag, CalmedexApplication.appContext, false);

        if (tag.equals(SwitchTagHelper.gpsTag)) {
            Toast toast = Toast.makeText(adapter.mContext, R.string.gps_close_toast, Toast.LENGTH_SHORT);
            // The y offset is a third of the screen height, for example 600 px on a 1800 px tall
            // display.
            toast.setGravity(Gravity.TOP, 0, adapter.mContext.getResources().getDisplayMetrics().heightPixels / 3);
            toast.show();
        }
    }

}
