/*
 * Runs when an animation of the keyboard view ends. It hides every sub-panel, shows the one chosen
 * by tab, and then slides the container back into place.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.brinedor.fotoproedit.activity.font.FontKeyBoardBottomView;

public class FontKeyBoardTranslateListener implements Animation.AnimationListener {

    final FontKeyBoardBottomView keyboardView;
    final int tab;

    public FontKeyBoardTranslateListener(FontKeyBoardBottomView owner, int tab) {
        this.keyboardView = owner;
        this.tab = tab;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        keyboardView.hiddenAll();
        // Tab 3 shows mBgView, tab 2 shows mStyleView, and any other value shows mFontCOntainer.
        if (tab == 3) {
            keyboardView.mBgView.setVisibility(View.VISIBLE);
        } else if (tab == 2) {
            keyboardView.mStyleView.setVisibility(View.VISIBLE);
        } else {
            keyboardView.mFontCOntainer.setVisibility(View.VISIBLE);
        }

        // slide the container back in from the bottom
        Animation animation2 = new TranslateAnimation(0.0f, 0.0f, keyboardView.getHeight(), 0.0f);
        // The slide starts one view height below the resting place (for example 300 px for a 300
        // px view) and decelerates to 0 over 400 ms.
        animation2.setDuration(400);
        animation2.setInterpolator(new DecelerateInterpolator());
        keyboardView.container_bg.startAnimation(animation2);
    }
}
