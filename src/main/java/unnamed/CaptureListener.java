/*
 * Callbacks for a tap, a coded string result, and the end of a long press.
 */
package unnamed;

public interface CaptureListener {
	
	public void onTap();
	
	public void onResult(int requestCode, String resultCode);
	
	public void onLongPressEnd();

}
