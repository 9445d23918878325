/*
 * Saves one bitmap through the shared session on an AsyncTask worker thread. onPostExecute then
 * delivers the result on the UI thread to the listener, if one is set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public class BitmapSaveTask extends AsyncTask<String, String, Boolean>
{

	Bitmap bitmap;

	SaveResultListener resultListener;

	@Override
	protected Boolean doInBackground(String... paths)
	{
		return saveBitmap(paths);
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		notifyResult(result);
	}

	protected Boolean saveBitmap(String... paths)
	{
		return AppSession.getInstance().saveBitmap(bitmap);
	}

	protected void notifyResult(Boolean result)
	{
		if (this.resultListener != null) {
			resultListener.onResult(result);
		}
	}

}
