/*
 * Split by the state reached, so each handler knows the new state from which method ran.
 */
package unnamed;

import android.view.View;

/**
 * Told when a SlideSwitch is turned on or off; v is the switch.
 */
public interface SwitchClickListener {
    void onSwitchOn(View v);

    void onSwitchOff(View v);
}
