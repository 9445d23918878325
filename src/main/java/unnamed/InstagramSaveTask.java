package unnamed;

import android.graphics.Bitmap;

import com.calmedex.activity.PhotoShareToInstagramActivity;

import java.io.File;
import java.io.IOException;

public class InstagramSaveTask implements Runnable {
    final PhotoShareToInstagramActivity activity;
    final Bitmap bitmap;

    public InstagramSaveTask(PhotoShareToInstagramActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

	@Override
	public void run() {
		// Saving runs on this thread. Only the follow-up goes to the UI thread with the file (null
		// when it could not be written).
		File imgFile;
		try {
			imgFile = ImageFileUtil.saveBitmap(bitmap);
		} catch (IOException e) {
			imgFile = null;
		}
		activity.runOnUiThread(new InstagramFileReadyTask(this, imgFile));
	}
}
