/*
 * Dispatches on the clicked view's id in two passes. The first switch handles the action buttons
 * and returns; any other id falls through as a step. Steps share one selection routine, then
 * branch to set the current part and start its task. State lives in the fragment and is reached
 * through its static accessors: the source bitmap is the working picture, and the result bitmap is
 * the starting point.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;
import com.brinedor.makeup.MakeUpAdjustDetailFragment;

/**
 * The adjust screen's buttons: a step (face, brow, lip, eye, skin) selects itself, shows where
 * its part is and queues its work; reset goes back to the picture the screen started from; apply
 * puts the current part on the dragged region; tip shows the help; confirm and next hand the
 * picture back to the makeup screen, back leaves it as it was.
 */
public class ItemClickListener2 implements View.OnClickListener {
    final MakeUpAdjustDetailFragment fragment;

    public ItemClickListener2(MakeUpAdjustDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Null tells the makeup screen there is no new picture.
            case R.id.adjust_back:
                ((FotoMakeupAdvanceActivity) fragment.getActivity()).onAdjustDone(null);
                return;
            case R.id.adjust_confirm:
            case R.id.adjust_next:
                ((FotoMakeupAdvanceActivity) fragment.getActivity()).onAdjustDone(MakeUpAdjustDetailFragment.accessSourceBitmap(fragment));
                return;
            case R.id.adjust_tip:
                MakeUpAdjustDetailFragment.callShowHelpLayer(fragment);
                return;
            case R.id.adjust_reset:
                // A fresh copy, so the starting picture itself is never edited and reset can be
                // repeated.
                Bitmap start = MakeUpAdjustDetailFragment.accessResultBitmap(fragment).copy(Bitmap.Config.ARGB_8888, true);
                MakeUpAdjustDetailFragment.assignSourceBitmap(fragment, start);
                MakeUpAdjustDetailFragment.accessTouchImage(fragment).setImageBitmap(start);
                MakeUpAdjustDetailFragment.accessDetailView(fragment).setImage(start);
                return;
            case R.id.adjust_apply_part:
                MakeUpAdjustDetailFragment.callApplyCurrentPart(fragment);
                return;
            default:
                break;
        }
        // Any other id still clears the selection, marks this view and logs, even when the second
        // switch does not match it; only the five steps set a part.
        MakeUpAdjustDetailFragment.callResetItemSelection(fragment);
        v.setSelected(true);
        MakeUpAdjustDetailFragment.callUpdateItemBackground(fragment, id);
        // Logged under the view's resource entry name, so renaming an id in the layout changes the
        // logged value.
        MakeUpAdjustDetailFragment.callLogAdjustEvent(fragment, v.getResources().getResourceEntryName(id));
        switch (id) {
            case R.id.adjust_item_face:
                // The part is assigned before its task starts, in every step case.
                MakeUpAdjustDetailFragment.assignCurrentPart(fragment, PartType.FACE);
                MakeUpAdjustDetailFragment.callStartFaceTask(fragment);
                break;
            case R.id.adjust_item_brow:
                MakeUpAdjustDetailFragment.assignCurrentPart(fragment, PartType.BROW);
                MakeUpAdjustDetailFragment.callStartBrowTask(fragment);
                break;
            case R.id.adjust_item_lip:
                MakeUpAdjustDetailFragment.assignCurrentPart(fragment, PartType.LIP);
                MakeUpAdjustDetailFragment.callStartLipTask(fragment);
                break;
            case R.id.adjust_item_eye:
                MakeUpAdjustDetailFragment.assignCurrentPart(fragment, PartType.EYE);
                MakeUpAdjustDetailFragment.callStartEyeTask(fragment);
                break;
            case R.id.adjust_item_skin:
                MakeUpAdjustDetailFragment.assignCurrentPart(fragment, PartType.SKIN);
                MakeUpAdjustDetailFragment.callStartSkinTask(fragment);
                break;
            default:
                break;
        }
    }
}
