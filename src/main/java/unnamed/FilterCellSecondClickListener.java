/*
 * Works exactly like FilterCellClickListener: any click on its view is passed to the owning filter
 * cell's onClicked.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.filter.TFilterViewCell;

public class FilterCellSecondClickListener implements View.OnClickListener {

    final TFilterViewCell cell;

    public FilterCellSecondClickListener(TFilterViewCell owner) {
        this.cell = owner;
    }

    @Override
    public void onClick(View v) {
        cell.onClicked();
    }
}
