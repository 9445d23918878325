/*
 * Handles the two buttons of an ad dialog shown by a PipStyleFragment. Both buttons dismiss the
 * fragment's dialog and clear its reference. Confirming also logs a click event and sends the user
 * to download an app.
 */
package unnamed;

import com.brinedor.ad.StaticFlurryEvent;
import com.brinedor.global.SimpleDialogFragment;
import com.calmedex.pip.activity.PipStyleFragment;

import java.util.HashMap;
import java.util.Map;

public class AdDialogListener implements SimpleDialogFragment.DialogListener {
    final PipStyleFragment fragment;
    public AdDialogListener(PipStyleFragment fragment) {this.fragment = fragment;}

    @Override
    public void onConfirm() {
        // The null check makes a second call harmless, and clearing the field stops the same
        // dialog from being dismissed twice.
        if (fragment.simpleDialogFragment != null) {
            fragment.simpleDialogFragment.dismiss();
            fragment.simpleDialogFragment = null;
        }
        Map<String, String> dic = new HashMap<String, String>();

        StaticFlurryEvent.logFabricEvent("PIPADResInCalmedexPip", "value", "click");
        fragment.goDownloadApp();


    }
    @Override
    public void onCancel() {
        if (fragment.simpleDialogFragment != null) {
            fragment.simpleDialogFragment.dismiss();
            fragment.simpleDialogFragment = null;
        }
    }
}
