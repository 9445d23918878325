/*
 * Handles the outcome of loading a font for the font editor. On success it attaches the stored
 * FontInfo to the current label, rebuilds and updates that label, and refreshes the labels. It
 * then logs an event with the activity's current font file name and refreshes the font list.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditFontActivity;
import com.brinedor.fotoproedit.model.FontInfo;
import com.calmedex.application.CalmedexApplication;

public class FontLoadCallback
    implements FontDownloadCallback2
{
    final  ProEditFontActivity activity;
    final  FontInfo fontInfo;

    public FontLoadCallback(ProEditFontActivity activity, FontInfo fontinfo)
    {
        this.activity = activity;
        fontInfo = fontinfo;
    }

    @Override
    public void onFontLoaded(Typeface typeface)
    {
        // With no current label, only the event log and the font list refresh run; the typeface
        // argument is not used in either case.
        if (ProEditFontActivity.getCurrentLabel(activity) != null)
        {
            ProEditFontActivity.getCurrentLabel(activity).setFontLabelFontInfo(fontInfo);
            ProEditFontActivity.getCurrentLabel(activity).onTextCreate();
            ProEditFontActivity.updateLabel(activity, ProEditFontActivity.getCurrentLabel(activity));
            ProEditFontActivity.refreshLabels(activity);
        }
        // Logs the activity's current font, which is read separately from the fontInfo held here.
        EventLogger.logEvent(EventLogger.PRO_EDIT_FONT, ProEditFontActivity.getCurrentFontInfo(activity).fontFileName);
        ProEditFontActivity.getFontPanel(activity).refreshFontList();
    }

    /**
     * Failure only shows a short toast. The label and font list
     * are left as they were.
     */
    @Override
    public void onFontLoadFailed()
    {
        Toast.makeText(CalmedexApplication.appContext, CalmedexApplication.appContext.getResources().getString(2131099783), Toast.LENGTH_SHORT).show();
    }
}
