/*
 * Single callback; id is the chosen tag type's number from the type strip.
 */
package unnamed;

/**
 * A tag type (200 position ... 206 holiday) chosen in the type strip.
 */
public interface TagPanelCallback2 {
    void onPanelSwitched(int id);
}
