/*
 * Receives the outcome of a font load started by FontPanelListener. On success it plays the text
 * style panel animation with 2130968622 and false, the same call FontPanelListener makes when no
 * font is chosen, and hands the typeface to the editor view. On failure it only shows a short
 * toast from a string resource.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;
import com.calmedex.application.CalmedexApplication;

class FontDownloadListener implements FontDownloadCallback2 {
    final FontPanelListener owner;
    FontDownloadListener(FontPanelListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFontLoaded(Typeface typeface) {
        ProEditZongYiActivity.animateTextPanel(owner.activity, owner.activity.textStyleView, 2130968622, 300, false);
        owner.activity.editorView.setFontDownloadFinished(typeface);
    }

    @Override
    public void onFontLoadFailed() {
        Toast.makeText(CalmedexApplication.appContext,
                CalmedexApplication.appContext.getResources().getString(
                        2131099783), Toast.LENGTH_SHORT).show();
    }
}
