/*
 * Receives the index of the tapped entry in the part strip.
 */
package unnamed;

/** Told which part of the part strip was tapped, by its place. */
public interface PartScrollListener {
    public void onPartScrolled(int index);
}
