package unnamed;

import android.content.Context;

/**
 * Loads the library's material icons (from the material server, or a file) at a given size.
 */
public class CollectionPhotoWorker extends AsyncImageLoader {

    public CollectionPhotoWorker(Context context, int size) {
        super(context, size);
    }
}
