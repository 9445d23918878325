/*
 * Callbacks from a guide view: the user confirms, or the check box changes state.
 */
package unnamed;

public interface GuideListener {
    void onConfirm();

    void onCheckChanged(boolean z);
}
