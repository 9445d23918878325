/*
 * A single no-argument callback, implemented by the panel's owner.
 */
package unnamed;

/** The free collage's style panel asks to close. */
public interface FreeTapListener {
    void onFreeTapClose();
}
