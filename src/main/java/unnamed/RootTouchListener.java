/*
 * Takes every touch on the root view and maps each event into picture pixels. A down fixes the
 * start points, moves update the end points, the line and the magnifier, and an up clears them and
 * applies the part.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brinedor.beautyui.NewTouchImageView;
import com.brinedor.makeup.MakeUpAdjustDetailFragment;

/**
 * A finger dragged over the adjust screen's picture marks the region the current part is put on:
 * the first and second points follow it on the screen (with a line and the magnifier), the third
 * and fourth in picture pixels; lifting it applies the part there.
 */
public class RootTouchListener implements View.OnTouchListener {
    final MakeUpAdjustDetailFragment fragment;

    public RootTouchListener(MakeUpAdjustDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NewTouchImageView image = MakeUpAdjustDetailFragment.accessTouchImage(fragment);
        Rect shown = new Rect();
        image.getDrawingRect(shown);
        ((ViewGroup) v).offsetDescendantRectToMyCoords(image, shown);
        // The image's drawing rect is shifted into the root's coordinates, so subtracting its
        // corner turns a touch on the root into one on the image. With the image at (40, 100), a
        // touch at (140, 300) becomes (100, 200) before toBitmap maps it to picture pixels. v must
        // be a ViewGroup that holds the image.
        Point at = image.toBitmap(event.getX() - shown.left, event.getY() - shown.top);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                MakeUpAdjustDetailFragment.assignTouchState(fragment, NewTouchImageView.TouchState.DRAG);
                MakeUpAdjustDetailFragment.accessFirstPoint(fragment).set((int) event.getX(), (int) event.getY());
                MakeUpAdjustDetailFragment.accessThirdPoint(fragment).set(at.x, at.y);
                // falls through: the drag starts where the finger is
            case MotionEvent.ACTION_MOVE:
                // On a down these end points equal the start points, so the line begins with zero
                // length.
                MakeUpAdjustDetailFragment.accessSecondPoint(fragment).set((int) event.getX(), (int) event.getY());
                MakeUpAdjustDetailFragment.accessFourthPoint(fragment).set(at.x, at.y);
                MakeUpAdjustDetailFragment.accessSlimFaceView(fragment).setLine(MakeUpAdjustDetailFragment.accessFirstPoint(fragment), MakeUpAdjustDetailFragment.accessSecondPoint(fragment));
                MakeUpAdjustDetailFragment.accessDetailView(fragment).setVisibility(View.VISIBLE);
                MakeUpAdjustDetailFragment.accessDetailView(fragment).setFocus(at.x, at.y);
                break;
            case MotionEvent.ACTION_UP:
                MakeUpAdjustDetailFragment.assignTouchState(fragment, NewTouchImageView.TouchState.NONE);
                // The line is cleared and the magnifier hidden before the part is applied at the
                // last points the moves set.
                MakeUpAdjustDetailFragment.accessSlimFaceView(fragment).setLine(null, null);
                MakeUpAdjustDetailFragment.accessDetailView(fragment).setVisibility(View.INVISIBLE);
                MakeUpAdjustDetailFragment.callApplyCurrentPart(fragment);
                break;
            default:
                break;
        }
        // Returning true keeps the gesture, so move and up events keep coming to this listener.
        return true;
    }
}
