/*
 * One listener per shape tab, bound to its type at creation; a click stores the type on the bar,
 * resets the bar's buttons and passes the type to the bar's fragment when one is attached.
 */
package unnamed;

import android.view.View;

import com.calmedex.ResourceOnlineLibrary.compose.ObroRaType;
import com.obrora.activity.commonview.NewMagFilterActionBar;

/**
 * A shape tab of the magazine filter bar: it becomes the bar's type, and the bar's fragment lists
 * the layouts of that shape.
 */
public class StyleClickListener implements View.OnClickListener {
    final NewMagFilterActionBar bar;
    final ObroRaType type;

    public StyleClickListener(NewMagFilterActionBar bar, ObroRaType type) {
        this.bar = bar;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        bar.curType = type;
        bar.deSelectedButtons();
        // Without an attached fragment only the bar's own state changes, and no layout list is
        // refreshed.
        if (bar.mFragment != null) {
            bar.mFragment.setCurType(type);
        }
    }
}
