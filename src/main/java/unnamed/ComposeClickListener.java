/*
 * Makes the activity's tip view and tip mask invisible on click; INVISIBLE rather than GONE keeps
 * the space they take in the layout.
 */
package unnamed;

import android.view.View;

import com.brinedor.adClasses.ADMagComposeActivity;

public class ComposeClickListener implements View.OnClickListener {
    final ADMagComposeActivity activity;
    public ComposeClickListener(ADMagComposeActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        ADMagComposeActivity.getTipView(activity).setVisibility(View.INVISIBLE);
        ADMagComposeActivity.getTipMaskView(activity).setVisibility(View.INVISIBLE);
    }
}
