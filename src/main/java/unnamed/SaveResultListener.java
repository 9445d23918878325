/*
 * Callback through which both bitmap save tasks report success or failure.
 */
package unnamed;

public interface SaveResultListener
{
	public void onResult(boolean success);
}
