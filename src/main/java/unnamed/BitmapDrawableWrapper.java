/*
 * A plain BitmapDrawable subclass built from resources and a bitmap, giving the zoom view a type
 * of its own for the picture it holds.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * The drawable an image-zoom view holds for its picture; getBitmap() hands the picture back.
 */
public class BitmapDrawableWrapper extends BitmapDrawable {
    public BitmapDrawableWrapper(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
