package unnamed;

/**
 * 动作回调接口
 */
public interface ActionCallback {

    /**
     * 触发回调事件
     */
    void onAction();
}
