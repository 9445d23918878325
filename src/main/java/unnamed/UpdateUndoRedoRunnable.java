/*
 * Applies undo and redo availability to the pen activity's controls. Each button is enabled or
 * disabled from its own flag, and its icon is set to one of two drawables chosen by that flag. The
 * flags are fixed at construction, so they can be computed on one thread and applied wherever this
 * runnable is run.
 */
package unnamed;

import android.util.Log;

import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;

import org.cocos2dx.oldlib.Cocos2dxActivity;

public final class UpdateUndoRedoRunnable implements Runnable
{
  /**
   * Captured values; run reads no other live state to decide what to enable.
   */
  final boolean undoEnabled;
  final boolean redoEnabled;

  public UpdateUndoRedoRunnable(boolean undoEnabled, boolean redoEnabled)
  {
    this.undoEnabled = undoEnabled;
    this.redoEnabled = redoEnabled;
  }

  @Override
  public void run() {
    Log.i("ProEditLightPenActivity", Thread.currentThread().getName() + "start check state");

    ((ProEditLightPenActivity)Cocos2dxActivity.getContext()).btn_undo.setEnabled(undoEnabled);
    // Example: undoEnabled true with redoEnabled false enables the undo button with its first
    // drawable and disables redo with its second.
    if (undoEnabled)
      ((ProEditLightPenActivity)Cocos2dxActivity.getContext()).img_undo.setImageResource(2130837772);
    else {
      ((ProEditLightPenActivity)Cocos2dxActivity.getContext()).img_undo.setImageResource(2130837773);
    }
    ((ProEditLightPenActivity)Cocos2dxActivity.getContext()).btn_redo.setEnabled(redoEnabled);
    if (redoEnabled)
      ((ProEditLightPenActivity)Cocos2dxActivity.getContext()).img_redo.setImageResource(2130837769);
    else
      ((ProEditLightPenActivity)Cocos2dxActivity.getContext()).img_redo.setImageResource(2130837770);
  }
}
