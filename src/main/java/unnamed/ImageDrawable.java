/*
 * A plain BitmapDrawable; passing the Resources lets it scale the bitmap for the screen's density.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A picture being edited, shown in a tool's image view.
 */
public class ImageDrawable extends BitmapDrawable {

    public ImageDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
