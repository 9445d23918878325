/*
 * On each global layout, sizes the fragment's grid items to fit three columns and sets up the
 * columns once.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.GridView;

import com.calmedex.ResourceOnlineLibrary.activity.NewMaterialListFragement;

public class NewMaterialGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NewMaterialListFragement fragment;
    final GridView gridView;

    public NewMaterialGridLayoutListener(NewMaterialListFragement fragment, GridView gridView) {
        this.fragment = fragment;
        this.gridView = gridView;
    }

    public void onGlobalLayout() {
        // Four spacing gaps are taken off the width before it is split three ways: 1080 - 4*12 =
        // 1032, so each item is 344 wide. A width that is zero or less, as before the first
        // layout, is ignored.
        int width = (this.gridView.getWidth() - (NewMaterialListFragement.getHorizontalSpacing(this.fragment) * 4)) / 3;
        if (width > 0) {
            NewMaterialListFragement.setItemWidth(this.fragment, width);
        }
        // Column count and item height are set only while the grid reports zero columns, so later
        // layouts update only the item width.
        if (this.fragment.gridView.getNumColumns() == 0) {
            this.fragment.gridView.setItemHeight(NewMaterialListFragement.getItemHeight(this.fragment));
            this.fragment.gridView.setNumColumns(3);
        }
    }
}
