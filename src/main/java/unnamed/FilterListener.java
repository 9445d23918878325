package unnamed;

/**
 * 滤镜功能监听器接口 - 处理滤镜相关的事件回调
 * 包括值变化通知、名称选择和重置
 */
public interface FilterListener {

    /**
     * 滤镜强度值发生变化时触发
     *
     * @param value 滤镜强度值
     */
    void onValueChanged(float value);

    /**
     * 滤镜名称被选中时触发
     *
     * @param name 被选中的滤镜名称
     */
    void onNameSelected(String name);

    /**
     * 重置滤镜时触发
     */
    void onReset();
}
