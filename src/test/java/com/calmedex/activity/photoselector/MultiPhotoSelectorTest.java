/*
 * Drives the picker fragment's click handler directly on 33 photos and checks how selection
 * numbers are kept and renumbered, that picks stop at 31, and that a photo can still be dropped
 * once the limit is reached.
 */
package com.calmedex.activity.photoselector;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SelectedPhoto;

@RunWith(RobolectricTestRunner.class)
public class MultiPhotoSelectorTest {
    @Test
    public void pickerTakesThirtyOnePhotosAndThenOnlyLetsThemGo() {
        MultiPhotoSelectorFragment fragment = new MultiPhotoSelectorFragment();
        List<SelectedPhoto> photos = new ArrayList<>();
        for (int i = 0; i < 33; i++) {
            photos.add(new SelectedPhoto("/p" + i));
        }
        fragment.onPhotoItemClick(photos.get(0));
        fragment.onPhotoItemClick(photos.get(1));
        // Photos 0 and 1 are picked, then photo 0 is dropped. The test expects photo 1 to move up
        // to index 1, and photo 0 to read 0, the value an unselected photo carries.
        fragment.onPhotoItemClick(photos.get(0));
        assertEquals(1, photos.get(1).getSelectionIndex());
        assertEquals(0, photos.get(0).getSelectionIndex());
        // Photo 1 plus photos 2 to 31 make 31 picks, so the click on photo 32 is over the limit
        // and is expected to be refused.
        for (int i = 2; i < 33; i++) {
            fragment.onPhotoItemClick(photos.get(i));
        }
        assertEquals(31, fragment.getSelectedItems().size());
        assertEquals(0, photos.get(32).getSelectionIndex());
        // At the limit a selected photo can still be dropped, which brings the count to 30.
        fragment.onPhotoItemClick(photos.get(1));
        assertEquals(30, fragment.getSelectedItems().size());
        assertEquals(0, photos.get(1).getSelectionIndex());
    }

}
