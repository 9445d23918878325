/*
 * Click listener that passes the clicked view to the border activity's static onSecondaryClick
 * helper.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

public class NewBorderSecondaryClickListener implements View.OnClickListener {
	final ProEditNewBorderActivity activity;
	
	public NewBorderSecondaryClickListener(ProEditNewBorderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ProEditNewBorderActivity.onSecondaryClick(activity, v);
	}


}
