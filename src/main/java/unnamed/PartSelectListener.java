/*
 * Receives the PartState whenever the chosen parts of a look change.
 */
package unnamed;

/** Told when the parts a look is put on change. */
public interface PartSelectListener {
    public void onPartSelected(PartState state);
}
