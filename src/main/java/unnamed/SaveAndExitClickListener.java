/*
 * Click handler that passes the activity's current file path to the activity's removeFile and then
 * to ImageFileUtil.scanFile, in that order. It then finishes the activity, so the player closes
 * after both steps.
 */
package unnamed;

import android.view.View;

import com.brinedor.tiezhicam.ActivityMediaPlayerTest;

import java.io.File;

public class SaveAndExitClickListener implements View.OnClickListener {
   final ActivityMediaPlayerTest activity;

   public SaveAndExitClickListener(ActivityMediaPlayerTest activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      File file = new File(ActivityMediaPlayerTest.getFilePath(this.activity));
      this.activity.removeFile(file);
      ImageFileUtil.scanFile(ActivityMediaPlayerTest.getFilePath(this.activity), this.activity);
      this.activity.finish();
   }
}
