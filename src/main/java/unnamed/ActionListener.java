/*
 * A single callback with no arguments, for callers that only need to hear that an action happened.
 */
package unnamed;

public interface ActionListener {
	public void onAction();
}
