/*
 * Animator listener tied to one filter cell: when an animation on that cell ends, the cell redraws
 * itself from its current mInfo. Start, repeat and cancel callbacks do nothing here.
 */
package unnamed;

import android.animation.Animator;

import com.brinedor.fotoproedit.activity.filter.TFilterViewCell;

public class FilterCellAnimationListener implements Animator.AnimatorListener {

    final TFilterViewCell cell;

    public FilterCellAnimationListener(TFilterViewCell owner) {
        this.cell = owner;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        cell.refreshUIByData(cell.mInfo);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
