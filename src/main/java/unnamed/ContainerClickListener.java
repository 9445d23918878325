/*
 * Click handler that asks the container's listener to reset and does nothing when no listener is
 * attached. The clicked view itself is ignored.
 */
package unnamed;

import android.view.View;

import com.brinedor.beautyui.NewFilterContainer;

/**
 * 滤镜容器点击监听器
 * 调用监听器的重置回调方法
 */
public class ContainerClickListener implements View.OnClickListener {

    final NewFilterContainer container;

    public ContainerClickListener(NewFilterContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // 如果关联了监听器，触发重置回调
        if (container.mListener != null) {
            container.mListener.onReset();
        }
    }
}
