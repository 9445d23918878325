/*
 * Decides what happens to the adjusted bitmap when the user applies it. A null, recycled or
 * unchanged bitmap outside a temp edit just closes the screen. Outside a temp edit, the bitmap is
 * committed to the shared session, which calls back through AdjustApplyCallback. In a temp edit,
 * AdjustExportRunnable writes it to a file on a new thread.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditAdjustActivity;

/**
 * 将调整后的图片应用到编辑列表中
 */
public class AdjustApplyRunnable implements Runnable {

	final ProEditAdjustActivity activity;
	final Bitmap bitmap;

	public AdjustApplyRunnable(ProEditAdjustActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		activity.hideProcessDialog();

		// 图片无效，或图片未改动且不是临时编辑时，直接关闭
		if (bitmap == null
		          || bitmap.isRecycled()
		          || (bitmap == ProEditAdjustActivity.getEditBitmap(activity) && !ProEditAdjustActivity.isProEditTemp(activity))) {
			activity.finish();
			activity.overridePendingTransition(0, 2130968582);
			return;
		}

		// 非临时编辑时交给编辑会话保存，否则导出到文件后打开主编辑界面
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}

		if (!ProEditAdjustActivity.isProEditTemp(activity)) {
			EventLogger.logEvent("adjust");
			activity.showProcessDialog();

			AppSession.getInstance().commitEditBitmap(new AdjustApplyCallback(this), bitmap,
			          activity);

		} else {
			activity.showProcessDialog();
			new Thread(new AdjustExportRunnable(this)).start();
		}
	}
}
