/*
 * Click handler for a filter strip. It moves the selection to the clicked filterItemView, keeps
 * the scroll view's current item field in step, and reports the view's tag and text to the scroll
 * view's callback.
 */
package unnamed;

import android.view.View;

import com.brinedor.beautyui.NewFilterScrollView;
import com.brinedor.beautyui.filterItemView;

/**
 * 滤镜项点击监听器 - 处理滤镜项的点击事件
 * 处理选中状态更新以及滤镜回调触发
 */
public class FilterItemClickListener implements View.OnClickListener {

    /** 保存滤镜滚动视图的引用，用于管理 UI 和滤镜状态 */
    final NewFilterScrollView scrollView;

    /**
     * 构造函数 - 初始化监听器的滚动视图引用
     *
     * @param view 滤镜滚动视图实例
     */
    public FilterItemClickListener(NewFilterScrollView view) {
        this.scrollView = view;
    }

    /**
     * Clicks on the already selected view, or on any view that is not a filterItemView, are
     * ignored. When a callback is set, the tag must be an Integer or the cast fails.
     */
    @Override
    public void onClick(View v) {
        // 检查当前选中项是否与被点击的项不同，并且被点击的是滤镜项视图
        if (scrollView.mCurSelectedItem != v && v instanceof filterItemView) {
            // 如果存在之前选中的项，先取消其选中状态
            if (scrollView.mCurSelectedItem != null) {
                scrollView.mCurSelectedItem.setSelected(false);
            }

            // 将当前点击项标记为选中状态
            v.setSelected(true);

            // 更新当前选中项为被点击的项
            scrollView.mCurSelectedItem = v;

            // 如果关联了滤镜选择回调，则通知回调滤镜已选择
            if (scrollView.mCallback != null) {
                // 获取滤镜项的标签 ID
                int tag = (Integer) v.getTag();

                // 获取滤镜项的显示文本
                String text = ((filterItemView) v).getText();

                // 调用滤镜选择回调
                scrollView.mCallback.onFilterSelected(tag, scrollView, text);
            }
        }
    }
}
