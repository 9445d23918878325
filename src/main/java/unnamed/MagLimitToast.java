/*
 * Shows a short toast warning of a nine-photo magazine limit, in simplified Chinese or otherwise
 * English, using the listener's activity application context.
 */
package unnamed;

import android.widget.Toast;

class MagLimitToast implements Runnable {
    final MagComposeClickListener owner;

    MagLimitToast(MagComposeClickListener magComposeClickListener) {
        owner = magComposeClickListener;
    }

    public void run() {
        String tip;
        if (AppUtils.isSimplifiedChinese()) {
            tip = "杂志最多只能选9张图哦~";
        } else {
            tip = "9 photos maximum！";
        }
        // This runs through runOnUiThread, so the toast is created on the UI thread.
        Toast.makeText(owner.activity.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
    }
}
