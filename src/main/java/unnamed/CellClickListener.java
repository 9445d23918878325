/*
 * Hands every tap on the cell's view straight to the cell's onClicked; the tapped view itself
 * isn't looked at.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.mosaic.TMosaicViewCell;

/**
 * A tap on a mosaic brush cell: the cell uses or downloads its brush.
 */
public class CellClickListener implements View.OnClickListener {
    final TMosaicViewCell cell;

    public CellClickListener(TMosaicViewCell owner) {
        this.cell = owner;
    }

    @Override
    public void onClick(View v) {
        cell.onClicked();
    }
}
