/*
 * Sets a target view's visibility when an animation ends. The view becomes VISIBLE if the listener
 * was built with visible true and a non-null target, and INVISIBLE otherwise. The change therefore
 * lands only after the animation finishes.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.brinedor.fotoproedit.activity.font.FontKeyBoardBottomView;

public class FontKeyBoardAnimationEndListener implements Animation.AnimationListener {

    final FontKeyBoardBottomView keyboardView;
    final boolean visible;
    final View target;

    public FontKeyBoardAnimationEndListener(FontKeyBoardBottomView owner, boolean visible, View target) {
        this.keyboardView = owner;
        this.visible = visible;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(visible && target != null){
            target.setVisibility(View.VISIBLE);
        }else {
            target.setVisibility(View.INVISIBLE);
        }
    }
}
