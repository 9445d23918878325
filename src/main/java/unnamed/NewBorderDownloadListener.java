/*
 * Relays a border download's stages to the activity. On start it shows a progress message from a
 * string resource, and it ignores progress updates. On finish it hides progress and passes the
 * result to onBorderDownloaded; on failure it only hides progress.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.model.res.TResInfo;

public class NewBorderDownloadListener implements BorderDownloadListener2{
	final ProEditNewBorderActivity activity;

	public NewBorderDownloadListener(ProEditNewBorderActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void downloadStart(TResInfo material) {
		activity.showProgress(activity.getResources().getString(
				2131099786));
	}

	@Override
	public void downloadProgress(TResInfo material, float progress) {
	}

	@Override
	public void downloadFinished(TBorderRes login) {
		activity.hideProgress();

		ProEditNewBorderActivity.onBorderDownloaded(activity, login);
	}

	@Override
	public void downloadFailed(TResInfo material) {
		activity.hideProgress();
	}
}
