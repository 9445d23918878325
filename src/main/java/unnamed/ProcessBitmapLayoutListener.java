/*
 * On the first layout pass after a load, fits the session's current bitmap into the container,
 * less an inset, and shows it in a new ImageView of that fitted size, centered. It then dismisses
 * the process dialog and, if the activity has a web resource name, applies the light filter of
 * that name. The loaded flag limits this to once per load.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.calmedex.imagelib.filter.TImageFilterInfo;

public class ProcessBitmapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
  final ProEditLightActivity activity;

  public ProcessBitmapLayoutListener(ProEditLightActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout()
  {
    // loaded is cleared at once. Layout callbacks fire on every relayout, including the one
    // triggered by addView below, so this stops a second preview view from being added.
    if (activity.loaded) {
      activity.loaded = false;
      Rect rect = new Rect(0, 0, ProEditLightActivity.getContainer(activity).getWidth(), ProEditLightActivity.getContainer(activity).getHeight());

      // Shrinks every side by getColumnCount's value; e.g. a 1080x1500 container with 10 leaves a
      // 1060x1480 area.
      rect.inset(ProEditLightActivity.getColumnCount(activity), ProEditLightActivity.getColumnCount(activity));
      ProEditLightActivity.setPreviewBitmap(activity, AppSession.getInstance().getCurrentBitmap());
      // A null or recycled bitmap only logs and closes the dialog. Since loaded is already false,
      // later layouts do not retry.
      if ((ProEditLightActivity.getPreviewBitmap(activity) == null) || (ProEditLightActivity.getPreviewBitmap(activity).isRecycled())) {
        Log.e("ProEditLightActivity", "process bitmap is null");
        activity.dismissProcessDialog();
        return;
      }
      // The bitmap's own size is fitted into the inset bounds, and the result sets the preview
      // view's width and height.
      Rect localRect = RectFitUtil.fitRect(rect, new Rect(0, 0, ProEditLightActivity.getPreviewBitmap(activity).getWidth(), ProEditLightActivity.getPreviewBitmap(activity).getHeight()));
      ProEditLightActivity.setPreviewView(activity, new ImageView(activity));
      // Gravity 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 | CENTER_VERTICAL 16), centering the
      // preview in the container.
      FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(localRect.width(), localRect.height(), 17);
      ProEditLightActivity.getContainer(activity).addView(ProEditLightActivity.getPreviewView(activity), localLayoutParams);
      ProEditLightActivity.getPreviewView(activity).setImageBitmap(ProEditLightActivity.getPreviewBitmap(activity));
      activity.dismissProcessDialog();
      // Only a non-empty name is looked up, and a name with no matching filter is skipped without
      // notice.
      if ((ProEditLightActivity.getWebResName(activity) != null) && (ProEditLightActivity.getWebResName(activity).length() > 0)) {
        TImageFilterInfo filterInfo = EventLogger.getInstance().getLightingFilterManager().imageFilterInfoWithName(ProEditLightActivity.getWebResName(activity));
        if (filterInfo != null)
          ProEditLightActivity.applyFilterInfo(activity, filterInfo);
      }
    }
  }
}
