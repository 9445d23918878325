/*
 * One-method callback the panel calls to ask its host to hide it.
 */
package unnamed;

/**
 * The font panel asks to be put away.
 */
public interface FontBottomViewCallback {
    void onRequestDismiss();
}
