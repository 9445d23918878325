/*
 * Single callback without arguments; the implementer decides how the styles panel is hidden.
 */
package unnamed;

/**
 * The tag type strip asks for the styles panel to be hidden (its chosen type tapped again).
 */
public interface TagHideCallback {
    void onHide();
}
