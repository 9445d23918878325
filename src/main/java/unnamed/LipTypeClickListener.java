/*
 * Each tap cycles mLipExtratype through 0, 1 and 2; for example, 2 becomes (2+1)%3 = 0. It then
 * refreshes the lip-type control and sends the last picked colour with the new type to mListener.
 */
package unnamed;

import android.view.View;

import com.brinedor.makeup.MakeUpAdvBottomBarView;

public class LipTypeClickListener implements View.OnClickListener {
	final MakeUpAdvBottomBarView bottomBar;

	public LipTypeClickListener(MakeUpAdvBottomBarView bottomBar) {
		this.bottomBar = bottomBar;
	}

	@Override
	public void onClick(View v) {
		bottomBar.mLipExtratype = (bottomBar.mLipExtratype+1)%3;
		bottomBar.setLipExtratypeUI();
		if (bottomBar.mListener != null) {
			bottomBar.mListener.onLipTypeChanged(bottomBar.mSelectColor, bottomBar.mLipExtratype);
		}
	}
}
