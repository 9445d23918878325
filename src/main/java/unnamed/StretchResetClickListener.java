/*
 * Click listener that forwards any click to the stretch activity's onResetClicked; the clicked
 * view is not used.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditNewStretchActivity;

public class StretchResetClickListener implements View.OnClickListener {
	final ProEditNewStretchActivity activity;
	
	public StretchResetClickListener(ProEditNewStretchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onResetClicked();
	}

}
