/*
 * Routes clicks to FotoMakeupAdvanceActivity by view id: only the saveImages view does anything,
 * calling activity.saveImages(), while any other id falls to the empty default branch.
 */
package unnamed;

import android.view.View;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;
import com.brinedor.makeup.R;

public class ButtonClickListener implements View.OnClickListener {

    final FotoMakeupAdvanceActivity activity;

    public ButtonClickListener(FotoMakeupAdvanceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.saveImages:
                activity.saveImages();
                break;

            default:
                break;
        }
    }
}
