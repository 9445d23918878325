/*
 * Shows a short toast on the ComposeHost activity warning of a nine-photo limit for the free
 * style, in simplified Chinese or otherwise English.
 */
package unnamed;

import android.widget.Toast;

class FreeLimitToast implements Runnable {
    final ComposeHost owner;

    FreeLimitToast(ComposeHost composeHost) {
        owner = composeHost;
    }

    public void run() {
        String tip;
        if (AppUtils.isSimplifiedChinese()) {
            tip = "自由最多只能选9张图哦~";
        } else {
            tip = "9 photos maximum！";
        }
        // The application context is used, so the toast does not depend on the activity window.
        Toast.makeText(owner.activity.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
    }
}
