/*
 * Combines every item in currentAddedEditItemList into one EditItem and renders it with a single
 * renderItem call, then posts FaceMergeUiUpdate to redraw. With no engine, or a null or empty
 * list, rendering is skipped but the UI update still runs.
 */
package unnamed;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

public class FaceMergeTask implements Runnable {

	final FotoMakeupAdvanceActivity activity;

	public FaceMergeTask(FotoMakeupAdvanceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.renderEngine != null
				&& activity.currentAddedEditItemList != null
				&& activity.currentAddedEditItemList.size() > 0) {
			// Merge the first entry of every added item into one item and render it once
			EditItem mainItem = new EditItem(
					(EditItem) activity.currentAddedEditItemList.get(0));
			// Starts at 1 because index 0 was already copied into mainItem; e.g. with three items,
			// the second's and third's first entries are appended.
			for (int mi = 1; mi < activity.currentAddedEditItemList.size(); mi++) {
				EditItem editItem = (EditItem) activity.currentAddedEditItemList
						.get(mi);
				mainItem.names.add(editItem.names.get(0).toString());
				mainItem.values.add(editItem.values.get(0));
			}
			activity.renderEngine.renderItem(mainItem, 0.5f, true, 0.2f);
		}

		activity.runOnUiThread(new FaceMergeUiUpdate(this));
	}
}
