/*
 * Click listener that calls openMagCountList on the owning border activity; the clicked view is
 * not used.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

public class NewBorderButtonClickListener implements View.OnClickListener {
	final ProEditNewBorderActivity activity;

	public NewBorderButtonClickListener(ProEditNewBorderActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.openMagCountList();
	}

}
