/*
 * Flips the tapped item's selection, then copies all four items' states into the view's shared
 * PartState and hands that same object to the listener.
 */
package unnamed;

import android.view.View;

import com.brinedor.makeup.MakeUpPartSelectedView;

/** Turns a part of the look on or off and tells the listener the parts now on. */
public class PartButtonClickListener implements View.OnClickListener {
    final MakeUpPartSelectedView view;

    public PartButtonClickListener(MakeUpPartSelectedView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        // All four items are read, not only the tapped one, so the state always matches every item
        // as shown. A null listener only skips the report.
        view.mPartState.lip = view.lipItemview.isSelected();
        view.mPartState.eye = view.eyeItemview.isSelected();
        view.mPartState.eyebrow = view.eyebrowItemview.isSelected();
        view.mPartState.cheek = view.cheekItemview.isSelected();
        if (view.mListener != null) {
            view.mListener.onPartSelected(view.mPartState);
        }
    }
}
