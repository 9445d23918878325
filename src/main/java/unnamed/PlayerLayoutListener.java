/*
 * One-shot global-layout listener that sizes the media player screen after the activity's views
 * are laid out. It places a 45 dp top bar across the full width, a video area held at a 3:4
 * width-to-height ratio below it, and a control area with the remaining height. It removes itself
 * at the end, so the sizing runs only on the first layout pass.
 */
package unnamed;

import android.os.Build;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.brinedor.tiezhicam.ActivityMediaPlayerTest;

public class PlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   final ActivityMediaPlayerTest activity;

   public PlayerLayoutListener(ActivityMediaPlayerTest activity) {
      this.activity = activity;
   }

   @Override
   public void onGlobalLayout() {
      FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams)ActivityMediaPlayerTest.getVideoContainer(this.activity).getLayoutParams();
      FrameLayout.LayoutParams controlParams = (FrameLayout.LayoutParams)ActivityMediaPlayerTest.getControlContainer(this.activity).getLayoutParams();
      // The sizes come from the display metrics, not from the parent view, so the layout fills the
      // whole display.
      int heightPixels = this.activity.getResources().getDisplayMetrics().heightPixels;
      int widthPixels = this.activity.getResources().getDisplayMetrics().widthPixels;
      int topBarHeight = DisplayUtil.dpToPx(this.activity, 45.0F);
      int controlHeight = DisplayUtil.dpToPx(this.activity, 100.0F);
      FrameLayout.LayoutParams topBarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      topBarParams.leftMargin = 0;
      topBarParams.topMargin = 0;
      topBarParams.gravity = Gravity.TOP;
      topBarParams.width = widthPixels;
      topBarParams.height = topBarHeight;
      ActivityMediaPlayerTest.getTopBar(this.activity).setLayoutParams(topBarParams);
      // Height left for video after the top bar and the 100 dp control strip are taken from the
      // display height.
      int videoHeight = heightPixels - controlHeight - topBarHeight;
      // Fit the video area to a 3:4 aspect ratio
      if((float)widthPixels / (float)videoHeight < 0.75F) {
         videoHeight = (int)(4.0D * (double)widthPixels / 3.0D);
         controlHeight = heightPixels - topBarHeight - videoHeight;
      } else {
         // Here the display is wide for the space left, so the width shrinks to three quarters of
         // the height and the control height stays at 100 dp.
         widthPixels = (int)(3.0D * (double)videoHeight / 4.0D);
      }

      videoParams.topMargin = topBarHeight;
      videoParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
      videoParams.height = videoHeight;
      videoParams.width = widthPixels;
      ActivityMediaPlayerTest.getVideoContainer(this.activity).setLayoutParams(videoParams);
      controlParams.height = controlHeight;
      ActivityMediaPlayerTest.getControlContainer(this.activity).setLayoutParams(controlParams);
      // API 16 renamed the removal method, so the older name is used below that level.
      if(Build.VERSION.SDK_INT >= 16) {
         ActivityMediaPlayerTest.getVideoContainer(this.activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
      } else {
         ActivityMediaPlayerTest.getVideoContainer(this.activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
      }
   }
}
