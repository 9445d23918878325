/*
 * Stand-in for the DU ad network SDK's native ad view wrapper (an ad service that can't be had):
 * there is no ad, so a click is never handed on.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duapps.ad.b.a;

public class NativeAdWrapper2 {
    public interface AdListener {
        void onAdClicked();
    }

    public AdListener adListener;
    public NativeAdBinder binder;
    public Context context;
    public Object binderSettings;
    public a adData;
    public View adView;
    public View.OnTouchListener touchListener;

    public boolean canHandleClick() {
        return adData != null;
    }
}
