/*
 * Stand-in for the sticker camera view's detach callback: the view left its window.
 */
package unnamed;

public interface DetachListener {
    void onDetached();
}
