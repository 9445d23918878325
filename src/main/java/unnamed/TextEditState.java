/*
 * Mutable text, index and enabled state tied to a filter activity. Enabled starts false, and the
 * listener passed to the public constructor is not kept.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

public class TextEditState
{
    public String text;
    public int index;
    public boolean enabled;
    final ProEditFilterActivity activity;

    private TextEditState(ProEditFilterActivity activity)
    {
        this.activity = activity;
        enabled = false;
    }

    public TextEditState(ProEditFilterActivity activity, FilterSelectionListener listener)
    {
        this(activity);
    }
}
