/*
 * Holds the title and slide switch views of one switch row together with its adapter. Both view
 * fields are null until they are assigned from outside.
 */
package unnamed;

import android.widget.TextView;

import com.brinedor.beautyui.gpuimage.sample.utils.SlideSwitch;
import com.calmedex.activity.SettingHasSwitchAdapter;

public class SwitchViewHolder {
    public TextView titleView;
    public SlideSwitch slideSwitch;

    final SettingHasSwitchAdapter adapter;

    private SwitchViewHolder(SettingHasSwitchAdapter adapter) {
        this.adapter = adapter;
    }

    public SwitchViewHolder(SettingHasSwitchAdapter adapter, SwitchAdapterClickListener listener) {
        this(adapter);
    }
}
