/*
 * BitmapCallback that sets a ready bitmap on the target view when that view is an ImageView and
 * ignores any other view. It does not use the path or the stored adapter.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.brinedor.secretalbum.SecretAlbumActivity.ImageAdapter;

public class ImageViewCallback implements BitmapCallback{

	final ImageAdapter adapter ;
	
	public ImageViewCallback(ImageAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onBitmapReady(Bitmap bitmap, String path, View view) {
		if(view instanceof ImageView){
			ImageView imageView = (ImageView)view;
			imageView.setImageBitmap(bitmap);
		}
	}

}
