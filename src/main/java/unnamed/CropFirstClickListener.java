/*
 * Click handler for the first crop button. When the second panel is not showing, it hides the
 * first panel and shows the second, each with a slide animation, moves the selected state to the
 * second button, and records the new state in the fragment through its static accessors.
 * CropSecondClickListener does the reverse, and the shared flag keeps the two from acting on the
 * same state twice.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brinedor.beautyui.MNewCropFragment;

/**
 * 裁剪页第一个按钮点击监听器
 * 切换两个面板的显示状态与两个按钮的选中状态
 */
public class CropFirstClickListener implements View.OnClickListener {

    final MNewCropFragment fragment;

    public CropFirstClickListener(MNewCropFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A repeat click while the second panel is already shown does nothing.
     */
    @Override
    public void onClick(View v) {
        // 仅在第二个面板尚未显示时处理
        if (!MNewCropFragment.isSecondPanelShown(this.fragment)) {
            // 隐藏第一个面板
            MNewCropFragment.getFirstPanel(this.fragment).setVisibility(View.GONE);
            {
                // 加载并执行隐藏动画
                Animation animation = AnimationUtils.loadAnimation(
                        fragment.getActivity(), R.anim.top_slide_down);
                MNewCropFragment.getFirstPanel(this.fragment).startAnimation(animation);
            }

            // 显示第二个面板
            MNewCropFragment.getSecondPanel(this.fragment).setVisibility(View.VISIBLE);
            {
                // 加载并执行显示动画
                Animation animation = AnimationUtils.loadAnimation(
                        fragment.getActivity(), R.anim.top_slide_up);
                MNewCropFragment.getSecondPanel(this.fragment).startAnimation(animation);
            }

            // 更新按钮的选中状态
            MNewCropFragment.getSecondButton(this.fragment).setSelected(true);
            MNewCropFragment.getFirstButton(this.fragment).setSelected(false);
            // 更新内部状态标志
            MNewCropFragment.setSecondPanelShown(this.fragment, true);
        }
    }
}
