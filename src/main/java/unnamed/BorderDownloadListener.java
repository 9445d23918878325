/*
 * Shows a network dialog while a border resource downloads, and applies the border once it
 * arrives. Progress updates are ignored. A failure only hides the dialog, so the current border
 * stays as it was.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.model.res.TResInfo;

/**
 * 边框下载监听类
 */
public class BorderDownloadListener implements BorderDownloadListener2 {
	private final ProEditBorderActivity activity;

	public BorderDownloadListener(ProEditBorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void downloadStart(TResInfo resInfo) {
		activity.showNetworkDialog();
	}

	@Override
	public void downloadProgress(TResInfo resInfo, float percent) {
	}

	@Override
	public void downloadFinished(TBorderRes resBorder) {
		activity.hideNetworkDialog();
		ProEditBorderActivity.applyBorderFor(activity, resBorder);
	}

	@Override
	public void downloadFailed(TResInfo resInfo) {
		activity.hideNetworkDialog();
	}
}
