/*
 * Handler that takes a Bitmap from each message's obj and posts an ImageRunnable with it to the
 * first child of a NewFilterScrollView. It reaches that view through a weak reference, so the work
 * is skipped once the view is collected.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.brinedor.beautyui.NewFilterScrollView;

import java.lang.ref.WeakReference;

/**
 * 弱引用图像处理器
 * 使用弱引用持有ScrollView，收到图像后投递到其第一个子视图执行
 */
public class WeakImageHandler extends Handler {

    /** 保存ScrollView的弱引用 */
    private WeakReference<NewFilterScrollView> scrollViewRef;

    /** 所属的ScrollView */
    final NewFilterScrollView scrollView;

    /**
     * 构造函数
     *
     * @param view      所属的ScrollView
     * @param context   以弱引用持有的ScrollView
     */
    public WeakImageHandler(NewFilterScrollView view, NewFilterScrollView context) {
        super();
        this.scrollView = view;
        this.scrollViewRef = new WeakReference<>(context);
    }

    @Override
    public void handleMessage(Message msg) {
        // 从弱引用中获取ScrollView，如果已被回收则返回null
        final NewFilterScrollView scrollView = scrollViewRef.get();

        // A null message, a collected view or a null bitmap makes the call a no-op. The view
        // passed to ImageRunnable is the weakly held one, not the scrollView field.
        if (scrollView != null && msg != null) {
            // 从Message中获取要显示的Bitmap
            final Bitmap bitmap = (Bitmap) msg.obj;

            if (bitmap != null) {
                // 投递到第一个子视图的消息队列中处理
                scrollView.getChildAt(0).post(new ImageRunnable(this, scrollView, bitmap));
            }
        }
    }
}
