/*
 * Turns the raw events of one font download into the simpler listener calls of FontDownloadUtil
 * and logs each stage under the util's tag. On success the downloaded bytes are unpacked into a
 * font record through FontTextManager, using the font id given at construction.
 */
package unnamed;

import android.util.Log;

import com.brinedor.fotoproedit.activity.font.FontOnlineInfo;
import com.brinedor.fotoproedit.activity.font.FontTextManager;

class FontDownloadCallback implements DownloadCallback3 {

    final FontDownloadUtil owner;
    final int fontId;

    FontDownloadCallback(FontDownloadUtil owner, int fontId) {
        this.owner = owner;
        this.fontId = fontId;
    }

    @Override
    public void onStart() {
        Log.v(owner.logTag, owner.logTag + "onStart");
        if (owner.downloadListener != null) {
            owner.downloadListener.onStart();
        }
    }

    /**
     * Progress is not passed on to the listener.
     */
    @Override
    public void onProgress(long totalLen, long loadedLen) {

    }

    @Override
    public void onFailure(int statusCode, String url) {
        Log.v(owner.logTag, owner.logTag + "onFailure");
        if (owner.downloadListener != null) {
            owner.downloadListener.onFailure();
        }
    }

    @Override
    public void onSuccess(int statusCode, byte[] binaryData) {
        Log.v(owner.logTag, owner.logTag + "onSuccess");
        // The zip is parsed even when no listener is set, and a null result is reported as a
        // failure.
        FontOnlineInfo info = FontTextManager.instance().createTextBgInfoFromZip(binaryData, this.fontId);

        if (owner.downloadListener != null) {
            if (info != null) {
                owner.downloadListener.onSuccess(info.resId);
            } else {
                owner.downloadListener.onFailure();
            }
        }
    }
}
