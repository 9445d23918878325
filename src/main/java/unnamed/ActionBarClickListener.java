package unnamed;

/**
 * The two buttons of a CommonActionBarView: back on the left, accept (next, manage...) on the
 * right.
 */
public interface ActionBarClickListener {
    void acceptClicked();

    void backClicked();
}
