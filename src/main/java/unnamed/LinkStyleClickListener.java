/*
 * Handles the link-style button: logs an analytics event, and if no link fragment exists, marks
 * the collage style as link, hides the edit views and posts LinkFragmentShower after 30 ms.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.calmedex.activity.compose2.CollageStylesType;
import com.calmedex.activity.compose2.ComposePhotoesActivity2;

public class LinkStyleClickListener implements View.OnClickListener
{
  final ComposePhotoesActivity2 activity;
  
  public LinkStyleClickListener(ComposePhotoesActivity2 composePhotoesActivity2)
  {
    this.activity = composePhotoesActivity2;
  }
  
  public void onClick(View view)
  {
    FlurryAgent.logEvent("Collage_btnLinkStyleClicked");
    // Once the link fragment exists, repeated clicks only log the event.
    if (this.activity.linkFragment == null)
    {
      this.activity.collageStyle = CollageStylesType.collageLink;
      this.activity.hideEditViews();
      // The handler is bound to this thread's looper, so the shower runs after this click handler
      // returns.
      new Handler().postDelayed(new LinkFragmentShower(this), 30L);
    }
  }
}
