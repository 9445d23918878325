package unnamed;

import android.graphics.Bitmap;

import com.calmedex.activity.PhotoShareToInstagramActivity;

import java.io.File;

public class InstagramSaveTask implements Runnable {
    final PhotoShareToInstagramActivity activity;
    final Bitmap bitmap;

    public InstagramSaveTask(PhotoShareToInstagramActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

	@Override
	public void run() {
		// Saving runs on this thread. Only the follow-up goes to the UI thread with the file.
		final File imgFile = ImageFileUtil.saveBitmap(bitmap);
		activity.runOnUiThread(new InstagramFileReadyTask(this, imgFile));
	}
}
