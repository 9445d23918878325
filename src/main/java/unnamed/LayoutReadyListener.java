/*
 * Global layout listener on the image container that starts image loading once layout exists. Each
 * pass marks layout ready. While no current result exists, it starts a BitmapProcessTask on a new
 * thread if the bitmap is not loaded, or shows the image once if a show is pending. It removes
 * itself in both of those cases.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final  ProEditFilterActivity activity;

    public LayoutReadyListener(ProEditFilterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout()
    {
        ProEditFilterActivity.setLayoutReady(activity, true);
        // When a current result exists, nothing else happens and the listener stays registered. It
        // also stays when the bitmap is loaded but no show is pending.
        if (ProEditFilterActivity.getCurrentResult(activity) == null)
        {
            if (!ProEditFilterActivity.isBitmapLoaded(activity))
            {
                // The removal method was renamed in API 16, so older versions use the old name.
                if (android.os.Build.VERSION.SDK_INT >= 16)
                {
                    // Removed before the thread starts, so a later layout pass cannot start a
                    // second task.
                    ProEditFilterActivity.getImageContainer(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else
                {
                    ProEditFilterActivity.getImageContainer(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                (new Thread(new BitmapProcessTask(this))).start();
            } else
            if (ProEditFilterActivity.needsShowImage(activity))
            {
                // The flag is cleared before showing, so each request shows the image at most
                // once.
                ProEditFilterActivity.setNeedsShowImage(activity, false);
                ProEditFilterActivity.showImage(activity);
                if (android.os.Build.VERSION.SDK_INT >= 16)
                {
                    ProEditFilterActivity.getImageContainer(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else
                {
                    ProEditFilterActivity.getImageContainer(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                return;
            }
        }
    }
}
