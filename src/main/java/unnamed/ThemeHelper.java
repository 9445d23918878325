/*
 * Lazily created single helper that loads a drawable by resource id through BitmapUtils and sets
 * it as a view's background.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Puts the theme's art on views; a view whose art can't be loaded keeps its own background.
 */
public class ThemeHelper {
    static ThemeHelper instance;

    public static ThemeHelper getInstance() {
        if (instance == null) {
            instance = new ThemeHelper();
        }
        return instance;
    }

    public void applyBackground(Context context, int resId, View view) {
        Drawable drawable = BitmapUtils.loadDrawable(context, resId);
        // A failed load and a null view both leave everything unchanged, so callers need not check
        // either one.
        if (drawable != null && view != null) {
            // setBackgroundDrawable is the older Android name of setBackground.
            view.setBackgroundDrawable(drawable);
        }
    }
}
