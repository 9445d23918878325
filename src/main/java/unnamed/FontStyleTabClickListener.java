/*
 * Click handler for the font style tab. It highlights that tab, resets the foreground and
 * shadow/outline tabs, and shows only the font style grid.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.view.View;

import com.brinedor.fotoproedit.activity.font.FontStyleColorShadowView;

public class FontStyleTabClickListener implements View.OnClickListener {

    final FontStyleColorShadowView view;

    public FontStyleTabClickListener(FontStyleColorShadowView owner) {
        this.view = owner;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // The selected tab gets one color resource and the other two get another, the same scheme
        // the foreground tab handler uses.
        view.lyFontStyle.setBackgroundColor(view.getResources().getColor(2131296311));
        view.lyForground.setBackgroundColor(view.getResources().getColor(2131296310));
        view.lyShadowOutline.setBackgroundColor(view.getResources().getColor(2131296310));

        // mutate() keeps each tint on that icon's own drawable, so shared drawables elsewhere are
        // not tinted.
        view.imgFontStyle.getBackground().mutate().setColorFilter(0xFF007AFF, PorterDuff.Mode.SRC_IN);
        view.imgBackgroundColor.getBackground().mutate().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
        view.imgShadowOutline.getBackground().mutate().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);

        view.fontStyleGridView.setVisibility(View.VISIBLE);
        view.forgroundColorGridView.setVisibility(View.GONE);
        view.shadowOutlineEditView.setVisibility(View.GONE);
    }
}
