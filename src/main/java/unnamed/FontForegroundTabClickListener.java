/*
 * Click handler for the foreground color tab of the font style panel. It highlights that tab,
 * resets the other two tabs, and shows only the foreground color grid.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.view.View;

import com.brinedor.fotoproedit.activity.font.FontStyleColorShadowView;

public class FontForegroundTabClickListener implements View.OnClickListener {

    final FontStyleColorShadowView view;

    public FontForegroundTabClickListener(FontStyleColorShadowView owner) {
        this.view = owner;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // Tab backgrounds come from two color resources: the selected tab gets one and the other
        // two get the other.
        view.lyForground.setBackgroundColor(view.getResources().getColor(2131296311));
        view.lyFontStyle.setBackgroundColor(view.getResources().getColor(2131296310));
        view.lyShadowOutline.setBackgroundColor(view.getResources().getColor(2131296310));

        // mutate() gives each icon its own drawable state, so the tint does not spread to other
        // users of the same drawable.
        view.imgBackgroundColor.getBackground().mutate().setColorFilter(0xFF007AFF, PorterDuff.Mode.SRC_IN);
        view.imgFontStyle.getBackground().mutate().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
        view.imgShadowOutline.getBackground().mutate().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);

        // GONE is used instead of INVISIBLE so the hidden panels take no layout space.
        view.fontStyleGridView.setVisibility(View.GONE);
        view.forgroundColorGridView.setVisibility(View.VISIBLE);
        view.shadowOutlineEditView.setVisibility(View.GONE);

    }
}
