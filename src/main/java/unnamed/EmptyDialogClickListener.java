/*
 * Dialog click listener whose onClick performs no action, whichever button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener
{
  final ProEditLightActivity activity;

  public EmptyDialogClickListener(ProEditLightActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
