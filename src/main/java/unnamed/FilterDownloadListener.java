/*
 * Drives the activity's process dialog through a filter download. The dialog is shown at start and
 * dismissed on finish or failure, and on finish the downloaded filter info is applied to the
 * activity.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.TResInfo;

public class FilterDownloadListener implements FilterDownloadCallback
{
  final ProEditLightActivity activity;

  public FilterDownloadListener(ProEditLightActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void downloadStart(TResInfo resInfo) {
    activity.showProcessDialog();
  }

  @Override
  public void downloadProgress(TResInfo resInfo, float progress) {
  }

  @Override
  public void downloadFinished(TImageFilterInfo filterInfo) {
    activity.dismissProcessDialog();
    ProEditLightActivity.applyFilterInfo(activity, filterInfo);
  }

  @Override
  public void downloadFailed(TResInfo resInfo) {
    activity.dismissProcessDialog();
  }
}
