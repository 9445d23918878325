/*
 * Reacts to a chosen filter by storing its id in the container and showing or hiding the strength
 * bar. When a listener is attached, it also resets the stored strength and sends the filter's
 * string resource as the name.
 */
package unnamed;

import android.view.View;

import com.brinedor.beautyui.NewFilterContainer;

/**
 * 滤镜选择监听器 - 当用户选择新的滤镜时触发
 * 处理滤镜切换、显示/隐藏滤镜强度调节条等
 */
public class FilterSelectAdapter implements FilterSelectListener2 {

    /** 保存滤镜容器引用，用于控制 UI 和回调 */
    final NewFilterContainer container;

    /**
     * 构造函数 - 初始化监听器的容器引用
     *
     * @param container 新滤镜容器实例
     */
    public FilterSelectAdapter(NewFilterContainer container) {
        this.container = container;
    }

    @Override
    public void onFilterSelected(int filterId, Object v, String filterName) {
        container.curFilterId = filterId;

        // ID = 2131100235 时隐藏滤镜强度调节条
        if (filterId == 2131100235) {
            container.mFilterSeekBar.setVisibility(View.INVISIBLE);
        } else {
            container.mFilterSeekBar.setVisibility(View.VISIBLE);
        }

        // 如果关联了滤镜回调，则根据滤镜 ID 设置不同的默认强度值
        if (container.mListener != null) {
            // The strength reset happens only with a listener: 0.7 by default and 1 for the one id
            // checked below. The name sent comes from getString(filterId), not from the filterName
            // argument.
            container.curFilterValue = 0.7f; // 默认强度

            // ID = 2131099743 时使用最大强度
            if (filterId == 2131099743) {
                container.curFilterValue = 1f;
            }

            // 通知监听器：滤镜已选择，传递滤镜名称
            container.mListener.onNameSelected(container.getResources().getString(filterId));
        }
    }
}
