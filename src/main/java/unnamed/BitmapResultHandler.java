/*
 * Handler that takes a Bitmap from Message.obj and posts it to the filter activity's image
 * container as a BitmapPostRunnable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

import java.lang.ref.WeakReference;

public class BitmapResultHandler extends Handler
{
    /**
     * Weak, so queued messages do not keep a finished activity alive.
     */
    private WeakReference<ProEditFilterActivity> activityRef;

    public BitmapResultHandler(ProEditFilterActivity activity)
    {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message message)
    {
        ProEditFilterActivity proEditFilterActivity = (ProEditFilterActivity) activityRef.get();
        // Any message that arrives after the activity is collected, is null or carries a null
        // bitmap is dropped without effect.
        if(proEditFilterActivity != null && message!= null){
            Bitmap bitmap = (Bitmap)message.obj;
            if(bitmap != null){
                ProEditFilterActivity.getImageContainer(proEditFilterActivity).post(new BitmapPostRunnable(this, proEditFilterActivity, bitmap));
            }
        }
    }
}
