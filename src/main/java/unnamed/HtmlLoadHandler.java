/*
 * Runs on the looper given at construction. For message 100 it first attaches the WebViewClient,
 * then loads the loader's url field as UTF-8 HTML data into the tag item's WebView, and only if a
 * tag item exists. It ignores every other message code.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class HtmlLoadHandler extends Handler {

	private AdLoadTask loader;

	HtmlLoadHandler(AdLoadTask htmlLoader, Looper mLooper) {
		super(mLooper);
		loader = htmlLoader;
	}
	
	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {

		case 100: {
			AdLoadTask.attachWebViewClient(loader);
			
			AdLogger.log("InMobiDataExecutor", "loading js:"+loader.url);

			if (loader.tagItem != null) {
				loader.tagItem.webView.loadData(loader.url, "text/html", "UTF-8");
			}
			break;
		}
		}
	}
	
}
