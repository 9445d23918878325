package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs loads on the given looper; only what 100 is handled, and other messages are ignored.
 */
final class HtmlLoadHandler extends Handler {

	private HtmlLoader loader;

	HtmlLoadHandler(HtmlLoader htmlLoader, Looper mLooper) {
		super(mLooper);
		loader = htmlLoader;
	}
	
	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {

		case 100: {
			HtmlLoader.prepareLoad(loader);
			
			AdLogger.log("InMobiDataExecutor", "loading js:"+loader.html);

			// Loading is skipped when there is no web holder.
			if (loader.webHolder != null) {
				loader.webHolder.webView.loadData(loader.html, "text/html", "UTF-8");
			}
			break;
		}
		}
	}
	
}
