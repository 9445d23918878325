/*
 * On edit close, returns RESULT_OK (-1) to the caller, dismisses the processing dialog, finishes
 * the activity and sets a transition with no enter animation.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditFontActivity;

public class FontExitCallback
    implements EditCloseListener
{
    final  ProEditFontActivity activity;

    public FontExitCallback(ProEditFontActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onEditClosed()
    {
        activity.setResult(-1);
        activity.dismissProcessingDialog();
        activity.finish();
        activity.overridePendingTransition(0, 2130968582);
    }
}
