/*
 * Click listener that toggles the border activity's panel through its static togglePanel helper,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

public class NewBorderClickListener implements View.OnClickListener{
	final ProEditNewBorderActivity activity;

	public NewBorderClickListener(ProEditNewBorderActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ProEditNewBorderActivity.togglePanel(activity);
	}

}
