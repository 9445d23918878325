/*
 * Implemented by the owner of the sculpt bar; each of the bar's three button listeners calls one
 * of these methods.
 */
package unnamed;

/**
 * The stretch tool's three modes, as the sculpt bar's buttons pick them.
 */
public interface StretchSculptCallback {
    void onStretchSelected();

    void onBudgeSelected();

    void onRestoreSelected();
}
