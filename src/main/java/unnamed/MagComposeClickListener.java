/*
 * Opens MagComposeActivity with a random magazine layout that fits the number of selected images.
 * The selected URIs always go in the intent. Existing compose images go through the EventLogger
 * singleton instead, and the intent is marked with fromCompose.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.obrora.activity.compose.MagComposeActivity;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.activity.compose2.ComposePhotoesActivity2;

import java.util.List;
import java.util.Random;

public class MagComposeClickListener implements View.OnClickListener
{
  final ComposePhotoesActivity2 activity;
  
  public MagComposeClickListener(ComposePhotoesActivity2 composePhotoesActivity2)
  {
    this.activity = composePhotoesActivity2;
  }
  
  public void onClick(View view)
  {
    FlurryAgent.logEvent("Collage_btnInatamagClicked");
    List infos = EventLogger.getInstance().getMagComposeManager().getInfosByImageCount(this.activity.selectedImageUris.size());
    // When no layout matches or exactly 10 images are selected, the nine-photo limit toast is
    // shown and nothing is opened.
    if ((infos == null) || (infos.size() <= 0) || (this.activity.selectedImageUris.size() == 10))
    {
      this.activity.runOnUiThread(new MagLimitToast(this));
      return;
    }
    // nextInt picks a uniform index; with 3 matching layouts, for example, it yields 0, 1 or 2,
    // and that layout's resource id is sent.
    int resId = ((TPhotoComposeInfo)infos.get(new Random().nextInt(infos.size()))).resId;
    Intent intent = new Intent(this.activity, MagComposeActivity.class);
    intent.putStringArrayListExtra("SelectedImageUriStrings", this.activity.selectedImageUris);
    if ((this.activity.composeImages != null) && (this.activity.composeImages.size() > 0))
    {
      // The bitmaps are shared through the singleton rather than the intent, and the extra records
      // that this was done.
      EventLogger.getInstance().setComposeImages(this.activity.composeImages);
      intent.putExtra("fromCompose", true);
    }
    intent.putExtra("SelectedComposeInfoResId", resId);
    this.activity.startActivity(intent);
  }
}
