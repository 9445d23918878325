/*
 * Handles taps on the free collage's tool strip: the tapped view becomes the current item, and its
 * String tag goes to the callback with a null second argument.
 */
package unnamed;

import android.view.View;

import com.calmedex.view.compose2.TProEditFreeScrollView;

/**
 * Reports a tapped tool by its tag and remembers it as the selected item.
 */
public class ScrollItemClickListener2 implements View.OnClickListener {
    final TProEditFreeScrollView scrollView;

    public ScrollItemClickListener2(TProEditFreeScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View v) {
        scrollView.mCurSelectedItem = v;
        if (scrollView.mCallback != null) {
            scrollView.mCallback.itemSelected((String) v.getTag(), null);
        }
    }
}
