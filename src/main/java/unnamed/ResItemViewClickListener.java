/*
 * Turns a click on a resource item view into a selection of that view's data through its delegate.
 */
package unnamed;

import android.view.View;

import com.calmedex.ResourceOnlineLibrary.View.ResItemView;

public class ResItemViewClickListener implements View.OnClickListener {
    final ResItemView itemView;

    public ResItemViewClickListener(ResItemView view) {
        this.itemView = view;
    }

    public void onClick(View v) {
        // Nothing happens until both the delegate and the data are set.
        if (this.itemView.mDelegate != null && this.itemView.mData != null) {
            this.itemView.mDelegate.onItemSelected(this.itemView.mData);
        }
    }
}
