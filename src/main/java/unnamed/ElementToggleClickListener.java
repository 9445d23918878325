/*
 * Toggles one face-painting element in the bar's selection. An already chosen element is removed,
 * and wu is highlighted once nothing is left. An unchosen element is added as a new EditItem,
 * highlighted and reported to mListener, but only while fewer than three are chosen. A fourth pick
 * shows an alert instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.brinedor.makeup.MMakeUpAdvItemView;
import com.brinedor.makeup.MakeUpAdvBottomBarView;

public class ElementToggleClickListener implements View.OnClickListener {
	final MakeUpAdvBottomBarView bottomBar;
	final Object element;
	final MMakeUpAdvItemView itemView;

	public ElementToggleClickListener(MakeUpAdvBottomBarView bottomBar, final Object element, MMakeUpAdvItemView itemView) {
		this.bottomBar = bottomBar;
		this.element = element;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		if (bottomBar.isSelectedFacePaintingElementContaintElement((EditItem) element)) {
			// The loop repeats as long as the delete call returns true, so repeated entries of the
			// element all go. The unhighlight is repeated on each pass.
			while(bottomBar.selectedFacePaintingElementFDeleteElement((EditItem) element)) {
				itemView.setSelectWithTepyIsOneKey(false, false);
			}
			if(bottomBar.selectedFacepaintingElementArray.size() == 0) {
				bottomBar.wu.setSelectWithTepyIsOneKey(true, false);
			}
		} else {
			// With 0, 1 or 2 elements chosen the add goes ahead; with 3 already chosen the alert
			// below is shown.
			if (bottomBar.selectedFacepaintingElementArray.size() < 3) {
				bottomBar.selectedFacepaintingElementArray.add(new EditItem((EditItem) element));
				bottomBar.wu.setSelectWithTepyIsOneKey(false, false);
				itemView.setSelectWithTepyIsOneKey(true, false);
				if (bottomBar.mListener != null) {
					bottomBar.mListener.onColorSelected(element);
				}
			}else {
				AlertDialog.Builder builder = new AlertDialog.Builder(bottomBar.getContext());
				builder.setTitle("提示");
				builder.setMessage("最多选择3种彩绘");
				// The alert cannot be cancelled, so it closes only through its button, which is
				// handled by DismissDialogListener.
				builder.setCancelable(false);
				builder.setPositiveButton("知道了！", new DismissDialogListener(this));
				AlertDialog dialog = builder.create();
				dialog.show();
			}
		}
	}
}
