/*
 * Callbacks from the shadow and outline editor: preview start, shadow and outline colors, seek
 * progress and end, and a picked color.
 */
package unnamed;

public interface FontShadowOutlineListener {

    void onPreviewStart();

    void onShadowColorChanged(int shadowColor);

    void onOutlineColorChanged(int outlineColor);

    void onSeekEnd();

    void onSeekProgress(int progress);

    public void onColorPicked(int color);
}
