/*
 * Centred text entry; setSelectedState and setTypeName pass straight to TextView's setSelected and
 * setText, so how a selected entry looks depends on the drawables and colours given to the view.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.brinedor.makeup.MakeUpAdvBottomBarView;

/** A named entry of the makeup bar's type row. */
public class TypeItemView extends TextView {
    final MakeUpAdvBottomBarView bottomBar;

    public TypeItemView(MakeUpAdvBottomBarView bottomBar, Context context) {
        super(context);
        this.bottomBar = bottomBar;
        setGravity(Gravity.CENTER);
    }

    public void setSelectedState(boolean selected) {
        setSelected(selected);
    }

    public void setTypeName(String name) {
        setText(name);
    }
}
