/*
 * check() tests the locks in order and stops at the first that holds, keeping the intent that
 * would lift it in unlock. The same object is the dialog's positive-button listener, so unlock is
 * always set before onClick can run, and onClick only starts that intent.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.calmedex.activity.R;
import com.calmedex.model.res.TResInfo;

/**
 * The locks on a material, in the order the tools' badges show them: another app that must be
 * installed, a five-star rating, a share to WeChat. check() is true while one holds; it then
 * tells the user in a dialog whose button leads to what unlocks it (the store, WeChat), and the
 * caller starts no download.
 */
public class DownloadChecker implements DialogInterface.OnClickListener {
    private final Context context;
    private final TResInfo info;
    /**
     * Set by check() only when a lock holds; read by onClick.
     */
    private Intent unlock;

    public DownloadChecker(Context context, TResInfo info) {
        this.context = context;
        this.info = info;
    }

    public boolean check() {
        // No material means no lock, so the caller may go on.
        if (info == null) {
            return false;
        }
        String message;
        // The store id counts only when it is non-null, not the text "null", longer than four
        // characters, and that app is not installed.
        if (info.otherAppStoreId != null && !info.otherAppStoreId.equalsIgnoreCase("null")
                && info.otherAppStoreId.length() > 4 && !AppUtils.isAppInstalled(context, info.otherAppStoreId)) {
            message = context.getString(R.string.lock_other_app, info.otherAppStoreId);
            // A dlUrl starting with "http" is opened as the link; otherwise the store page for
            // that id.
            String link = info.dlUrl != null && info.dlUrl.startsWith("http") ? info.dlUrl
                    : "market://details?id=" + info.otherAppStoreId;
            unlock = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        } else if (info.needReviewing && !FiveStarRatePrefs.isFiveStarRated()) {
            message = context.getString(R.string.lock_rate);
            // The rating lock leads to this app's own store page.
            unlock = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        } else if (info.needSharing && !info.hasSharedInfo()) {
            message = context.getString(R.string.lock_share);
            // Shares wxdlShareInfo, or the material's name when it is null, as plain text aimed at
            // WeChat's package only.
            unlock = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mm")
                    .putExtra(Intent.EXTRA_TEXT, info.wxdlShareInfo != null ? info.wxdlShareInfo : info.name);
        } else {
            return false;
        }
        // Cancel has no listener, so it only closes the dialog.
        new AlertDialog.Builder(context).setTitle(R.string.lock_title).setMessage(message)
                .setPositiveButton(R.string.lock_unlock, this).setNegativeButton(R.string.cancel, null).show();
        return true;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            context.startActivity(unlock);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.lock_no_app, Toast.LENGTH_LONG).show();
        }
    }
}
