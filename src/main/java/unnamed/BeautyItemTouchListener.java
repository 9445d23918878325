/*
 * Previews the selected colour on an item's icon and label while a finger is down or moving, and
 * restores the unselected colour on any other action. It does nothing for an already selected
 * item, and it returns false so the view's own handling continues.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.brinedor.beautyui.BeautyAdjutItemView;

/**
 * 美颜项触摸监听器 - 处理美颜效果项的触摸交互
 * 控制选中和未选中状态的颜色
 */
public class BeautyItemTouchListener implements View.OnTouchListener {

    final BeautyAdjutItemView view;

    public BeautyItemTouchListener(BeautyAdjutItemView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 仅在未选中时响应触摸事件以改变显示效果
        if (!view.isSelected()) {
            // UP, CANCEL and every other action reach the default branch, so lifting or cancelling
            // the touch restores the unselected colour.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 按下时切换到选中颜色
                    view.imgview.getDrawable().setColorFilter(view.selectedColor, PorterDuff.Mode.SRC_IN);
                    view.tx_tip.setTextColor(view.selectedColor);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 移动时保持选中颜色
                    view.imgview.getDrawable().setColorFilter(view.selectedColor, PorterDuff.Mode.SRC_IN);
                    view.tx_tip.setTextColor(view.selectedColor);
                    break;
                default:
                    // 其他事件恢复为未选中颜色
                    view.imgview.getDrawable().setColorFilter(view.unselectedColor, PorterDuff.Mode.SRC_IN);
                    view.tx_tip.setTextColor(view.unselectedColor);
                    break;
            }
        }
        // 不消费事件
        return false;
    }
}
