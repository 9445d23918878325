/*
 * Saves one bitmap through ImageFileUtil using the fragment's activity, and reports the outcome to
 * a SaveResultCallback, which keeps this task so it can reach the fragment.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.tiezhicam.VideoStickerFragment;

public class SaveBitmapRunnable2 implements  Runnable{
	
	VideoStickerFragment fragment;
	Bitmap bitmap;
	
	public SaveBitmapRunnable2(VideoStickerFragment fragment, Bitmap bitmap){
		this.fragment = fragment;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		ImageFileUtil.saveBitmap(bitmap, fragment.getActivity(), new SaveResultCallback(this));
	}
	
}
