/*
 * Dialog click listener whose onClick takes no action for any button index it receives.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;

public class DialogNoOpClickListener implements DialogInterface.OnClickListener
{
  final ProEditLightActivity activity;

  public DialogNoOpClickListener(ProEditLightActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
