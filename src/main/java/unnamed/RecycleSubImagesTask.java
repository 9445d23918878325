/*
 * Frees the bitmaps behind a link view's two sub-images once the view is off screen. For each
 * sub-image, its integer tag is mapped to an index in the fragment's item list. The image view is
 * then cleared, and the item's bitmap is recycled and set to null.
 */
package unnamed;

import com.calmedex.activity.link.CollageLinkFragement;
import com.calmedex.activity.link.view.LinkBaseView;

public class RecycleSubImagesTask implements Runnable {
    final CollageLinkFragement fragment;
    final LinkBaseView view;

    public RecycleSubImagesTask(CollageLinkFragement collageLinkFragement, LinkBaseView linkBaseView) {
        this.fragment = collageLinkFragement;
        this.view = linkBaseView;
    }

    public void run() {
        // Skipped when the sub-image is absent or the view is back on screen by the time this task
        // runs.
        if (!(this.view.subImage1() == null || CollageLinkFragement.isViewOnScreen(this.fragment, this.view))) {
            // The tag must be an Integer, or the cast throws.
            int index1 = CollageLinkFragement.getItemIndex(this.fragment, ((Integer) this.view.subImage1().getTag()).intValue());
            // Only indices 1 through size minus 1 pass; with 5 items, for example, indices 1 to 4
            // are freed, while 0 and anything from 5 up are left alone.
            if (index1 > 0 && index1 < CollageLinkFragement.getItems(this.fragment).size()) {
                LinkImageItem item = (LinkImageItem) CollageLinkFragement.getItems(this.fragment).get(index1);
                // The view is cleared first so it never draws the recycled bitmap.
                this.view.subImage1().setImageBitmap(null);
                if (!(item.bitmap == null || item.bitmap.isRecycled())) {
                    item.bitmap.recycle();
                    item.bitmap = null;
                }
            }
        }
        // The same steps are applied to the second sub-image, each with its own bounds check.
        if (!(this.view.subImage2() == null || CollageLinkFragement.isViewOnScreen(this.fragment, this.view))) {
            int index2 = CollageLinkFragement.getItemIndex(this.fragment, ((Integer) this.view.subImage2().getTag()).intValue());
            if (index2 > 0 && index2 < CollageLinkFragement.getItems(this.fragment).size()) {
                LinkImageItem item2 = (LinkImageItem) CollageLinkFragement.getItems(this.fragment).get(index2);
                this.view.subImage2().setImageBitmap(null);
                if (!(item2.bitmap == null || item2.bitmap.isRecycled())) {
                    item2.bitmap.recycle();
                    item2.bitmap = null;
                }
            }
        }
    }
}
