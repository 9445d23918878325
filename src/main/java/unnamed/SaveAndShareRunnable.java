/*
 * Ends the light pen session after clearing the activity's resources, reading the activity each
 * time through Cocos2dx's current context cast to ProEditLightPenActivity. In the ad flow it
 * starts a download when compose infos exist. Otherwise it saves the current bitmap and opens the
 * share screen with the file's URI. Outside the ad flow it returns RESULT_OK and finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;
import com.calmedex.activity.NewPhotoShareActivity;

import java.io.File;

import org.cocos2dx.oldlib.Cocos2dxActivity;

public final class SaveAndShareRunnable implements Runnable
{
  @Override
  public void run()
  {
    ProEditLightPenActivity.clearResource();
    // _bIsForAD selects the ad flow; otherwise the else branch returns -1 (RESULT_OK) to the
    // caller.
    if (((ProEditLightPenActivity)Cocos2dxActivity.getContext())._bIsForAD)
    {
      try
      {
        // A non-empty compose info list takes precedence over saving, and startDownload is left to
        // do the rest.
        if ((((ProEditLightPenActivity)Cocos2dxActivity.getContext()).adMagComposeInfos != null) && (((ProEditLightPenActivity)Cocos2dxActivity.getContext()).adMagComposeInfos.size() > 0))
        {
          ((ProEditLightPenActivity)Cocos2dxActivity.getContext()).startDownload();
        } else
        {
          Bitmap bitmap = AppSession.getInstance().getCurrentBitmap();
          if (bitmap != null) {
            try {
              // The bitmap is written to a file, and that file's path is passed to scanFile before
              // its URI is built.
              File file = ImageFileUtil.saveBitmap(bitmap);
              ImageFileUtil.scanFile(file.getAbsolutePath(), (ProEditLightPenActivity)Cocos2dxActivity.getContext());
              Uri uri = Uri.fromFile(file);
              if (uri != null) {
                Intent intent = new Intent((ProEditLightPenActivity)Cocos2dxActivity.getContext(), NewPhotoShareActivity.class);
                intent.putExtra("PhotoShareActivity_ToShareImageUri", uri.toString());

                ((ProEditLightPenActivity)Cocos2dxActivity.getContext()).startActivity(intent);
                ((Activity)Cocos2dxActivity.getContext()).finish();
                ((ProEditLightPenActivity)Cocos2dxActivity.getContext()).overridePendingTransition(2130968581, 0);
                // The static context is cleared only after the share screen has been started and
                // this activity finished.
                ProEditLightPenActivity.sContext = null;
              }
            } catch (Exception e) {
              // A save or launch failure is printed, and the code still reaches the recycle step,
              // leaving the activity open.
              e.printStackTrace();
            }
            // The bitmap is recycled on success or failure once its file step is done; the share
            // screen receives only the URI string, never the bitmap.
            if ((bitmap != null) && (!bitmap.isRecycled()))
              bitmap.recycle();
          }
        }
      }
      catch (Exception e) {
        // Any exception from the ad-flow branch, including startDownload, is printed and the
        // runnable returns.
        e.printStackTrace();
      }
    } else {
      ((Activity)Cocos2dxActivity.getContext()).setResult(-1);
      ((Activity)Cocos2dxActivity.getContext()).finish();
      ((Activity)Cocos2dxActivity.getContext()).overridePendingTransition(0, 2130968632);
      // Clears the static context after finishing, as the ad path does on success.
      ProEditLightPenActivity.sContext = null;
    }
  }
}
