/*
 * Callbacks a capture button fires for a tap and for the start and end of a long press.
 */
package unnamed;

public interface CaptureButtonActionListener {

	public void onTap();

	public void onLongPressStart();

	public void onLongPressEnd();

}
