/*
 * Seek bar listener that turns the bar position into a 0 to 1 strength, stores it in the container
 * and passes it to the container's listener.
 */
package unnamed;

import android.widget.SeekBar;

import com.brinedor.beautyui.NewFilterContainer;

/**
 * 滤镜强度调节监听器 - 处理滤镜强度 SeekBar 的滑动事件
 * 当用户拖动滑块时，将新的强度值通知给监听器
 */
public class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final NewFilterContainer container;

    /**
     * 构造函数 - 初始化监听器的容器引用
     *
     * @param container 新滤镜容器实例
     */
    public FilterSeekBarListener(NewFilterContainer container) {
        this.container = container;
    }

    /**
     * Runs for user drags and programmatic changes alike, since fromUser is not checked. Progress
     * 35 on a bar with max 100 gives 0.35.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 计算滤镜强度 (0~1 范围)
        float intensity = seekBar.getProgress() / (float) seekBar.getMax();

        // 保存滤镜强度值
        container.curFilterValue = intensity;

        // 如果关联了滤镜回调，则通知监听器
        if (container.mListener != null) {
            container.mListener.onValueChanged(intensity);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // 用户开始拖动滑块时触发（当前无需处理）
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 用户停止拖动滑块时触发（当前无需处理）
    }
}
