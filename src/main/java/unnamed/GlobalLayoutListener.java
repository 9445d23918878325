/*
 * Runs once, on the first layout pass where the touch image has a width and the fragment is
 * attached, and then unregisters itself.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;
import com.brinedor.makeup.MakeUpAdjustDetailFragment;

/**
 * Once the adjust screen is laid out: takes the photo the makeup screen puts its makeup on (kept
 * as the "before" of the compare button), hands a copy to a beauty engine, shows it, enables the
 * steps the look has, and shows the manual tip on first use.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MakeUpAdjustDetailFragment fragment;

    public GlobalLayoutListener(MakeUpAdjustDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // A zero width means layout is not finished. Returning keeps the listener registered, so a
        // later pass tries again.
        if (MakeUpAdjustDetailFragment.accessTouchImage(fragment).getWidth() == 0 || fragment.getActivity() == null) {
            return;
        }
        // Removed before the work, so the setup never runs twice.
        MakeUpAdjustDetailFragment.accessTouchImage(fragment).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Bitmap picture = ((FotoMakeupAdvanceActivity) fragment.getActivity()).originalBitmap;
        // The result keeps the activity's picture untouched. Edits go to this mutable ARGB_8888
        // copy, which the reset button rebuilds from the result.
        Bitmap source = picture.copy(Bitmap.Config.ARGB_8888, true);
        MakeUpAdjustDetailFragment.assignResultBitmap(fragment, picture);
        MakeUpAdjustDetailFragment.assignSourceBitmap(fragment, source);
        // The engine gets the assets and the working copy before the views show it and the item
        // states are updated.
        BeautyEngine engine = MakeUpAdjustDetailFragment.assignAdjustState(fragment, new BeautyEngine());
        engine.setAssets(fragment.getActivity().getAssets(), source);
        MakeUpAdjustDetailFragment.accessTouchImage(fragment).setImageBitmap(source);
        MakeUpAdjustDetailFragment.accessDetailView(fragment).setImage(source);
        MakeUpAdjustDetailFragment.callUpdateItemStates(fragment);
        MakeUpAdjustDetailFragment.callShowManualTip(fragment);
    }
}
