/*
 * Callbacks for a plain action and for a type action that carries show and changeLook flags.
 */
package unnamed;

public interface TypeActionListener {
	public void onAction();

	public void onTypeAction(MakeUpType type, boolean show, boolean changeLook);
}
