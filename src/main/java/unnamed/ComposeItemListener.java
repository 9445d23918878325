/*
 * Callback contract for a compose step: an item bitmap is picked at a position, or the step
 * advances or is cancelled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

public interface ComposeItemListener {
    void onItemPicked(Bitmap bitmap, int pos, View view);

    void onNextStep();

    void onCancelStep();
}
