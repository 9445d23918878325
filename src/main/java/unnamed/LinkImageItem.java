/*
 * Holds one photo of the long strip. Its EXIF metadata is read once from the path when the item is
 * built.
 */
package unnamed;

import android.graphics.Bitmap;

import com.calmedex.activity.link.model.TMetaInfo;

/**
 * One photo of the long strip: its file, its EXIF, its bitmap while shown, its caption.
 */
public class LinkImageItem {
    /**
     * id is fixed at construction. path can be reassigned, but metaInfo is only read in the
     * constructor, so it will not follow a new path.
     */
    public final int id;
    public String path;
    public TMetaInfo metaInfo;
    public Bitmap bitmap;
    public String caption = "";

    public LinkImageItem(int id, String path) {
        this.id = id;
        this.path = path;
        this.metaInfo = TMetaInfo.read(path);
    }
}
