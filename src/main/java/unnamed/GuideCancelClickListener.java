/*
 * Dialog button listener that holds the guide activity but performs no work when clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.calmedex.activity.guide.GuideViewAcitivity;

public class GuideCancelClickListener implements DialogInterface.OnClickListener {
    final GuideViewAcitivity activity;

    public GuideCancelClickListener(GuideViewAcitivity guideViewAcitivity) {
        this.activity = guideViewAcitivity;
    }

    /**
     * Nothing happens here, so any effect of this button comes from the dialog itself.
     */
    public void onClick(DialogInterface dialog, int which) {
    }
}
