/*
 * Click listener that passes any click on its view to the owning filter cell's onClicked,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.filter.TFilterViewCell;

public class FilterCellClickListener implements View.OnClickListener {

    final TFilterViewCell cell;

    public FilterCellClickListener(TFilterViewCell owner) {
        this.cell = owner;
    }

    @Override
    public void onClick(View v) {
        cell.onClicked();
    }
}
