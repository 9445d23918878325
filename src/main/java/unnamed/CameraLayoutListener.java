/*
 * Sizes the camera screen once the root container has been laid out. It fits the camera preview
 * into the space left above the bottom bar, then gives the bottom panels whatever height remains.
 * The resulting preview size is stored on the fragment and passed to its callback. The filter
 * scroller is then selected to a label resolved from a string resource, pushed partly below the
 * bottom edge and hidden, and the listener removes itself.
 */
package unnamed;

import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brinedor.tiezhicam.VideoStickerFragment;
import com.calmedex.application.CalmedexApplication;

public class CameraLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   final VideoStickerFragment fragment;
   public CameraLayoutListener(VideoStickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onGlobalLayout() {
      int srcH = fragment.getResources().getDisplayMetrics().heightPixels;
      int srcW = fragment.getResources().getDisplayMetrics().widthPixels;
      int extraBottom = DisplayUtil.dpToPx(CalmedexApplication.appContext, 30);
      int versionSdk = Build.VERSION.SDK_INT;
      // When the fragment reports the SDK as unsupported, the bars are hidden and the bottom inset
      // drops to 0, so the preview may use that space.
      if (!VideoStickerFragment.getSdkSupported(fragment)) {
         fragment.bottomBar.setVisibility(View.GONE);
         VideoStickerFragment.getRootContainer(fragment).setVisibility(View.GONE);
         VideoStickerFragment.getTypeScrollView(fragment).setVisibility(View.GONE);
         extraBottom = 0;
      }
      int extraTop = 0;
      int bar_height = DisplayUtil.dpToPx(CalmedexApplication.appContext, 111);

      FrameLayout.LayoutParams fwLP = (FrameLayout.LayoutParams) VideoStickerFragment.getStickerContainer(fragment).getLayoutParams();
      LinearLayout.LayoutParams rootLP = (LinearLayout.LayoutParams) VideoStickerFragment.getRootContainer(fragment).getLayoutParams();

      int mCameraPreviewWidth = VideoStickerFragment.getGlView(fragment).getPreviewWidth();
      int mCameraPreviewHeight = VideoStickerFragment.getGlView(fragment).getPreviewHeight();
      // If either preview dimension is 0, all sizing is skipped, but the scroller setup below
      // still runs and the listener is still removed.
      if (mCameraPreviewWidth != 0 && mCameraPreviewHeight != 0) {

         int srcHeight = fragment.getResources().getDisplayMetrics().heightPixels;
         int srcWidth = fragment.getResources().getDisplayMetrics().widthPixels;
         // Available height is the screen height minus the bar and both insets, and the width
         // starts as the full screen width.
         int surfaceH = srcHeight - bar_height - extraTop - extraBottom;
         int surfaceW = srcWidth;
         // The preview's height/width, read as a portrait shape, is compared with the available
         // width/height. Example with a 1080x1920 screen, a 333 px bar and a 90 px inset: surfaceH
         // is 1497, and 1080/1497 is about 0.72. A 640x480 preview (0.75) is relatively wider, so
         // it takes the full width, surfaceH becomes 1440 and the bar grows to 390. A 1280x720
         // preview (0.5625) keeps height 1497 and narrows to 842, centred with a 119 px left
         // margin.
         if (((float) srcWidth / (float) (surfaceH)) < (float) mCameraPreviewHeight
               / (float) mCameraPreviewWidth) {
            surfaceW = srcWidth;
            surfaceH = (int) (srcWidth * (float) mCameraPreviewWidth / (float) mCameraPreviewHeight);
            // The bar absorbs whatever height the full-width preview leaves, so the panels below
            // fill the rest of the screen.
            bar_height = srcHeight - surfaceH - extraTop - extraBottom;
         } else {
            surfaceW = (int) ((float) surfaceH * mCameraPreviewHeight / mCameraPreviewWidth);
         }
         FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
               FrameLayout.LayoutParams.MATCH_PARENT);
         lp.leftMargin = (srcWidth - surfaceW) / 2;
         lp.topMargin = extraTop;
         lp.height = surfaceH;
         lp.width = surfaceW;
         lp.gravity = Gravity.TOP;

         VideoStickerFragment.getStickerContainer(fragment).setLayoutParams(lp);

         VideoStickerFragment.setSourceWidth(fragment, surfaceW);
         VideoStickerFragment.setSourceHeight(fragment, surfaceH);

         LinearLayout.LayoutParams lpEffect = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
               LinearLayout.LayoutParams.MATCH_PARENT);
         lpEffect.leftMargin = 0;
         lpEffect.bottomMargin = 0;
         // The effect and root containers both take the possibly enlarged bar height across the
         // full screen width.
         lpEffect.height = bar_height;
         lpEffect.width = srcWidth;
         lpEffect.gravity = Gravity.BOTTOM;

         VideoStickerFragment.getEffectContainer(fragment).setLayoutParams(lpEffect);

         LinearLayout.LayoutParams lpRoot = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
               LinearLayout.LayoutParams.MATCH_PARENT);
         lpRoot.leftMargin = 0;
         lpRoot.bottomMargin = 0;
         lpRoot.height = bar_height;
         lpRoot.width = srcWidth;
         lpRoot.gravity = Gravity.BOTTOM;
         VideoStickerFragment.getRootContainer(fragment).setLayoutParams(lpRoot);

         FrameLayout.LayoutParams lpLib = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
               FrameLayout.LayoutParams.MATCH_PARENT);
         lpLib.leftMargin = 0;
         lpLib.gravity = Gravity.BOTTOM;
         lpLib.width = srcWidth;
         lpLib.height = bar_height;
         // The scroll container sits above the bottom inset, which matches the space reserved when
         // surfaceH was computed.
         lpLib.bottomMargin = extraBottom;
         fragment.scrollContainer.setLayoutParams(lpLib);

         FrameLayout.LayoutParams lpGrid = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
               FrameLayout.LayoutParams.MATCH_PARENT);
         lpGrid.leftMargin = 0;
         lpGrid.gravity = Gravity.BOTTOM;
         lpGrid.width = srcWidth;
         // Raising the preview container by the inset plus the bar height keeps it directly above
         // the bottom panels.
         lpGrid.bottomMargin = extraBottom + bar_height;

         VideoStickerFragment.getPreviewContainer(fragment).setLayoutParams(lpGrid);

         FrameLayout.LayoutParams lpTipText = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
               FrameLayout.LayoutParams.WRAP_CONTENT);
         lpTipText.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
         // Half the surface height puts the tip text's top edge at the preview's vertical
         // midpoint.
         lpTipText.topMargin = surfaceH / 2;

         VideoStickerFragment.getTipText(fragment).setLayoutParams(lpTipText);

         if (VideoStickerFragment.getCallback(fragment) != null) {
            VideoStickerFragment.getCallback(fragment).onPreviewSizeChanged(surfaceW, surfaceH);
         }
         Log.e("VideoStickerFragment", "srcH=" + srcH + ", srcW=" + srcW);
         Log.e("VideoStickerFragment", "mCameraPreviewWidth=" + mCameraPreviewWidth
               + ", mCameraPreviewHeight=" + mCameraPreviewHeight);
         Log.e("VideoStickerFragment", "mSurfaceContainerWidth=" + VideoStickerFragment.getSourceWidth(fragment)
               + ", mSurfaceContainerHeight=" + VideoStickerFragment.getSourceHeight(fragment));
         Log.e("VideoStickerFragment", "surfaceH=" + surfaceH + ", takingBarH=" + bar_height);
      }
      VideoStickerFragment.setStickerName(fragment, SwitchTagHelper.resolveLabel(SwitchTagHelper.instance, CalmedexApplication.appContext,
         CalmedexApplication.appContext.getResources().getString(R.string.tiezhi_beauty)));
      VideoStickerFragment.getFilterScroller(fragment).setItemSelected(VideoStickerFragment.getStickerName(fragment));
      FrameLayout.LayoutParams plp = (FrameLayout.LayoutParams) VideoStickerFragment.getFilterScroller(fragment).getLayoutParams();
      plp.gravity = Gravity.BOTTOM;
      // The negative bottom margin pushes the scroller partly below its parent's bottom edge. It
      // is also made invisible, and the panel-animating flag is cleared.
      plp.bottomMargin = -DisplayUtil.dpToPx(CalmedexApplication.appContext, 55);
      VideoStickerFragment.getFilterScroller(fragment).setLayoutParams(plp);
      VideoStickerFragment.setPanelAnimating(fragment, false);
      VideoStickerFragment.getFilterScroller(fragment).setVisibility(View.INVISIBLE);
      // Removal comes after the sizing, so later layout passes don't repeat it. API 16 renamed the
      // removal method, which is why there are two calls.
      if (Build.VERSION.SDK_INT >= 16) {
         VideoStickerFragment.getRootContainer(fragment).getViewTreeObserver().removeOnGlobalLayoutListener(this);
      } else {
         VideoStickerFragment.getRootContainer(fragment).getViewTreeObserver().removeGlobalOnLayoutListener(this);
      }
   }
}
