/*
 * Keeps two icon resource ids and swaps between them whenever the selected state changes. Setting
 * the ids re-applies the current selection, so the right icon shows at once.
 */
package com.brinedor.makeup;

import android.content.Context;
import android.util.AttributeSet;

/** A part toggle: its icon changes with its selected state. */
public class MMakeupItemView extends MMakeUpAdvItemView {
    int imageId;
    int selectedImageId;

    public MMakeupItemView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    public void setResourceIDWithSelctedImage(int titleId, int imageId, int selectedImageId) {
        this.imageId = imageId;
        this.selectedImageId = selectedImageId;
        tx_tip.setText(titleId);
        // Re-applies the current state so the matching icon is loaded now instead of on the next
        // selection change.
        setSelected(isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Before ids are set imageId is 0, so selection changes leave the icon alone.
        if (imageId != 0) {
            imgview.setImageResource(selected ? selectedImageId : imageId);
        }
    }
}
