/*
 * Click listener that passes the clicked view to the border activity's static handleViewClick
 * helper.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

public class NewBorderViewClickListener implements View.OnClickListener {
	final ProEditNewBorderActivity activity;
	
	public NewBorderViewClickListener(ProEditNewBorderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ProEditNewBorderActivity.handleViewClick(activity, v);
	}

}
