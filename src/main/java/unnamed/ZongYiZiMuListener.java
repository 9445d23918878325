/*
 * Drives the loading indicator and panel around ZiMu selection. Start shows loading, while
 * selection and load-done hide it. A non-null selection marks the panel shown and adds the info to
 * the editor with true.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;
import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;

public class ZongYiZiMuListener implements ZiMuCallback {
	final ProEditZongYiActivity activity;
	public ZongYiZiMuListener(ProEditZongYiActivity a) {
		activity = a;
	}

	@Override
	public void onZiMuStart() {
        ProEditZongYiActivity.showLoading(activity, true, "");
	}

	@Override
	public void onZiMuSelected(TZiMuResInfo resInfo, boolean alreadyAdded) {
        ProEditZongYiActivity.showLoading(activity, false, "");
		if (resInfo != null) {
            ProEditZongYiActivity.setPanelShown(activity, true);
			activity.editorView.addZiMuWithInfo(resInfo, true);
		}
	}

	@Override
	public void onZiMuLibraryState(boolean reload) {
		// With reload true, the list refreshes only once zimuLoaded is set, which
		// ZiMuRequestCallback does on either outcome. With reload false, the list view reloads
		// directly.
		if (reload) {
			if (activity.zimuLoaded) {
                ProEditZongYiActivity.refreshZiMuList(activity);
			}
		} else {
			activity.zimuListView.reload();
		}
	}

	@Override
	public void onZiMuLoadDone(boolean succeeded) {
        ProEditZongYiActivity.showLoading(activity, false, "");
	}

	@Override
	public void onZiMuPanelShown() {
        ProEditZongYiActivity.setPanelShown(activity, true);
	}
}
