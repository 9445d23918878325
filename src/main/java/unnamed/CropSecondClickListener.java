/*
 * Click handler for the second crop button, the reverse of CropFirstClickListener. When the second
 * panel is showing, it hides that panel, shows the first one, each with a slide animation, selects
 * the first button and clears the fragment's flag.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brinedor.beautyui.MNewCropFragment;

/**
 * 裁剪页第二个按钮点击监听器
 * 切换两个面板的显示状态与两个按钮的选中状态
 */
public class CropSecondClickListener implements View.OnClickListener {

    final MNewCropFragment fragment;

    public CropSecondClickListener(MNewCropFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Acts only when the flag says the second panel is shown; otherwise the click is ignored, so
     * the panels and buttons never switch in the same direction twice.
     */
    @Override
    public void onClick(View v) {
        // 仅在第二个面板已显示时处理
        if (MNewCropFragment.isSecondPanelShown(this.fragment)) {
            // 隐藏第二个面板
            MNewCropFragment.getSecondPanel(this.fragment).setVisibility(View.GONE);
            {
                // 加载并执行隐藏动画
                Animation animation = AnimationUtils.loadAnimation(
                        fragment.getActivity(), R.anim.top_slide_down);
                MNewCropFragment.getSecondPanel(this.fragment).startAnimation(animation);
            }

            // 显示第一个面板
            MNewCropFragment.getFirstPanel(this.fragment).setVisibility(View.VISIBLE);
            {
                // 加载并执行显示动画
                Animation animation = AnimationUtils.loadAnimation(
                        fragment.getActivity(), R.anim.top_slide_up);
                MNewCropFragment.getFirstPanel(this.fragment).startAnimation(animation);
            }

            // 更新按钮的选中状态
            MNewCropFragment.getSecondButton(this.fragment).setSelected(false);
            // The flag is cleared last, after both panels and both buttons have changed.
            MNewCropFragment.getFirstButton(this.fragment).setSelected(true);

            // 更新内部状态标志
            MNewCropFragment.setSecondPanelShown(this.fragment, false);
        }
    }
}
