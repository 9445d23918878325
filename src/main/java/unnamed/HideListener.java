/*
 * Callbacks reporting that a makeup type's selection was cleared, optionally with a reset flag, or
 * that hiding was requested.
 */
package unnamed;

public interface HideListener {
	public void onTypeSelectedWithFlag(MakeUpType type, boolean reset);

	public void onTypeSelected(MakeUpType type);

	public void onHideRequested();
}
