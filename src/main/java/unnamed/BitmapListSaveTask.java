/*
 * Saves a list of bitmaps through the shared session in the task's background step, then passes
 * the Boolean outcome to an optional listener.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.comlib.util.AsyncTask;

import java.util.List;

public class BitmapListSaveTask extends AsyncTask<String, String, Boolean>
{

	List<Bitmap> bitmaps;

	SaveResultListener resultListener;

	@Override
	protected Boolean doInBackground(String... paths)
	{
		return saveBitmaps(paths);
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		notifyResult(result);
	}

	/**
	 * Must be set before the task is executed, because saveBitmaps reads this field when the
	 * background step runs.
	 */
	public void setBitmaps(List<Bitmap> bitmaps)
	{
		this.bitmaps = bitmaps;
	}

	public void setResultListener(SaveResultListener resultListener)
	{
		this.resultListener = resultListener;
	}

	protected Boolean saveBitmaps(String... paths)
	{
		return AppSession.getInstance().saveBitmaps(bitmaps);
	}

	protected void notifyResult(Boolean result)
	{
		// Without a listener, the result is dropped.
		if (this.resultListener != null) {
			resultListener.onResult(result);
		}
	}

}
