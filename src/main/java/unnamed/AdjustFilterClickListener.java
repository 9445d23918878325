package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditAdjustActivity;

/**
 * 滤镜点击监听器
 */
public class AdjustFilterClickListener implements android.view.View.OnClickListener {

	private final ProEditAdjustActivity activity;

	public AdjustFilterClickListener(ProEditAdjustActivity activity) {
		this.activity = activity;
	}

	/**
	 * Clears all eight adjust buttons and then selects the clicked view. The view's tag must be
	 * non-null and a key in the adjust values map, because unboxing a missing value throws.
	 */
	@Override
	public void onClick(View v) {

		ProEditAdjustActivity.getFirstAdjustButton(activity).setSelected(false);
		ProEditAdjustActivity.getSecondAdjustButton(activity).setSelected(false);
		ProEditAdjustActivity.getThirdAdjustButton(activity).setSelected(false);
		ProEditAdjustActivity.getFourthAdjustButton(activity).setSelected(false);
		ProEditAdjustActivity.getFifthAdjustButton(activity).setSelected(false);
		ProEditAdjustActivity.getSixthAdjustButton(activity).setSelected(false);
		ProEditAdjustActivity.getSeventhAdjustButton(activity).setSelected(false);
		ProEditAdjustActivity.getEighthAdjustButton(activity).setSelected(false);

		v.setSelected(true);

		ProEditAdjustActivity.setCurrentAdjustType(activity, v.getTag().toString());
		int progress = ProEditAdjustActivity.getAdjustValues(activity).get(ProEditAdjustActivity.getCurrentAdjustType(activity));
		// The ignore flag is raised before setProgress, so the seek bar listener treats this
		// change as a restore and does not reapply the filter. An unchanged progress fires no
		// change, so then the flag stays down.
		ProEditAdjustActivity
		          .setIgnoreProgressChange(activity, progress != ProEditAdjustActivity.getSeekBar(activity).getProgress());
		ProEditAdjustActivity.getSeekBar(activity).setProgress(progress);
	}
}
