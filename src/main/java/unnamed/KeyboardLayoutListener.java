/*
 * Measures the soft keyboard on each global layout and sizes the font panel and toolbar to it.
 * When the measured height changes and exceeds 100 px, it is saved through AnalyticsTracker under
 * the activity's key and stored in the activity. It is then applied as the panel's height and as
 * the toolbar's bottom margin.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.brinedor.fotoproedit.activity.ProEditFontActivity;

public class KeyboardLayoutListener
    implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{
    final  ProEditFontActivity activity;

    public KeyboardLayoutListener(ProEditFontActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout()
    {
        // Layout passes while the root is hidden are ignored.
        if (ProEditFontActivity.getRootLayout(activity).getVisibility() == View.VISIBLE)
        {
            Rect rect = new Rect();
            ProEditFontActivity.getRootLayout(activity).getWindowVisibleDisplayFrame(rect);
            // screen height not covered by the visible frame, i.e. the soft keyboard height
            int i = activity.getResources().getDisplayMetrics().heightPixels - (rect.bottom - rect.top);
            // For example, a 1920 px display with a visible frame of 1160 px gives 760, which is
            // applied and then skipped until it changes. A frame of 1850 px gives 70 and is
            // ignored.
            if (i != ProEditFontActivity.getKeyboardHeight(activity) && i > 100)
            {
                AnalyticsTracker.saveInt(activity, ProEditFontActivity.getKeyboardHeightKey(activity), i);
                ProEditFontActivity.setKeyboardHeight(activity, i);
                FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams)ProEditFontActivity.getFontPanel(activity).getLayoutParams();
                layoutparams.height = i;
                int j;
                // A negative bottom margin is replaced with the keyboard height; a zero or
                // positive margin is kept.
                if (layoutparams.bottomMargin < 0)
                {
                    j = i;
                } else
                {
                    j = layoutparams.bottomMargin;
                }
                layoutparams.bottomMargin = j;
                ProEditFontActivity.getFontPanel(activity).requestLayout();
                ((android.widget.FrameLayout.LayoutParams)ProEditFontActivity.getToolbarLayout(activity).getLayoutParams()).bottomMargin = i;
                ProEditFontActivity.getToolbarLayout(activity).requestLayout();
                return;
            }
        }
    }
}
