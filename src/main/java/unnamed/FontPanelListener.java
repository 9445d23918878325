/*
 * Handles the boolean result from the text style panel. With show true and no selected font, the
 * panel animation plays at once. With a selected font, loading starts and FontDownloadListener
 * finishes the job.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

public class FontPanelListener implements BooleanCallback {
	final ProEditZongYiActivity activity;
	public FontPanelListener(ProEditZongYiActivity a) {
		activity = a;
	}

	@Override
	public void onResult(boolean show) {
		if (show) {

            if(activity.selectedFont == null){
                ProEditZongYiActivity.animateTextPanel(activity, activity.textStyleView, 2130968622, 300, false);
            }else{
                // The callback is set before loadFont, so the listener is already in place
                // whenever loadFont reports a result.
                ProEditZongYiActivity.getFontManager(activity).setFontDownloadCallback(new FontDownloadListener(this));
                ProEditZongYiActivity.getFontManager(activity).loadFont(activity.selectedFont,true);
            }
		} else {
            // Only the false case also hides the editor's label line.
            ProEditZongYiActivity.animateTextPanel(activity, activity.textStyleView, 2130968622, 300, false);
            activity.editorView.setLabelLineHidden();
		}
	}
}
