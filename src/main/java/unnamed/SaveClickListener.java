/*
 * Starts a save: prepares the activity, hides the edit views, disables the save button and stops
 * fixed-fragment editing. It then runs SaveRunnable on a new background thread.
 */
package unnamed;

import android.view.View;

import com.calmedex.activity.compose2.ComposePhotoesActivity2;

public class SaveClickListener implements View.OnClickListener
{
  final ComposePhotoesActivity2 activity;
  
  public SaveClickListener(ComposePhotoesActivity2 composePhotoesActivity2)
  {
    this.activity = composePhotoesActivity2;
  }
  
  public void onClick(View view)
  {
    this.activity.prepareForSave();
    this.activity.hideEditViews();
    // Disabling the button blocks further clicks while the save is running.
    this.activity.saveButton.setEnabled(false);
    if (this.activity.fixFragment != null) {
      this.activity.fixFragment.stopEditing();
    }
    // Bitmap rendering and file writing happen off the UI thread.
    new Thread(new SaveRunnable(this)).start();
  }
}
