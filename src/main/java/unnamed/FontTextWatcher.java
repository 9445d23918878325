/*
 * Copies typed text into the current font label as it changes, then rebuilds, updates and
 * refreshes the label. A skip flag in the activity suppresses exactly one change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinedor.fotoproedit.activity.ProEditFontActivity;

public class FontTextWatcher
    implements TextWatcher
{
    final  ProEditFontActivity activity;

    public FontTextWatcher(ProEditFontActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // When the skip flag is set, the change is not applied and the flag is reset, so only one
        // change is skipped. With no current label, the flag is also reset to false.
        if (ProEditFontActivity.getCurrentLabel(activity) != null && !ProEditFontActivity.isSkippingTextChange(activity))
        {
            // Same sequence as a font change: set the data, rebuild with onTextCreate, update,
            // then refresh.
            ProEditFontActivity.getCurrentLabel(activity).setLabelTextStr(charsequence.toString());
            ProEditFontActivity.getCurrentLabel(activity).onTextCreate();
            ProEditFontActivity.updateLabel(activity, ProEditFontActivity.getCurrentLabel(activity));
            ProEditFontActivity.refreshLabels(activity);
            return;
        } else
        {
            ProEditFontActivity.setSkippingTextChange(activity, false);
            return;
        }
    }
}
