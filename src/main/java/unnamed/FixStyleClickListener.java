/*
 * Handles the fixed-style button: logs an analytics event, and if no fixed fragment exists yet,
 * marks the collage style as frame, hides the edit views and schedules FixFragmentShower 30 ms
 * later.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.calmedex.activity.compose2.CollageStylesType;
import com.calmedex.activity.compose2.ComposePhotoesActivity2;

public class FixStyleClickListener implements View.OnClickListener
{
  final ComposePhotoesActivity2 activity;
  
  public FixStyleClickListener(ComposePhotoesActivity2 composePhotoesActivity2)
  {
    this.activity = composePhotoesActivity2;
  }
  
  public void onClick(View view)
  {
    FlurryAgent.logEvent("Collage_btnFixStyleClicked");
    // While a fixed fragment already exists, further clicks only log the event.
    if (this.activity.fixFragment == null)
    {
      this.activity.collageStyle = CollageStylesType.collageFrame;
      this.activity.hideEditViews();
      // The handler posts to this thread's looper, so the shower runs after the current click
      // handling returns.
      new Handler().postDelayed(new FixFragmentShower(this), 30L);
    }
  }
}
