/*
 * One callback, given the picked brush's info.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.mosaic.TMosaicResInfo;

/**
 * Told which downloaded mosaic brush a cell's tap picked.
 */
public interface ItemClickListener {
    void onItemClick(TMosaicResInfo info);
}
