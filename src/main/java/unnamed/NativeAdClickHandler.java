/*
 * Click and touch handler for a native ad view held by a NativeAdWrapper2. A touch records that it
 * reached the ad and is then passed to the wrapper's own touch listener. A click notifies the ad
 * listener and warns if no touch was seen. It then creates the binder on first use and, if the
 * wrapper allows the click, sends a click event and dispatches a registration task.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

final class NativeAdClickHandler implements View.OnClickListener, View.OnTouchListener {

    /**
     * Set on the first ACTION_DOWN and never cleared, so later clicks no longer warn.
     */
    private boolean touched;

    private NativeAdWrapper2 wrapper;

    NativeAdClickHandler(NativeAdWrapper2 owner) {
        wrapper = owner;
    }

    @Override
    public final void onClick(View view) {
        if (wrapper.adListener != null) {
            wrapper.adListener.onAdClicked();
        }

        if (!touched) {
            AdLogger.warn("NativeAdIMWrapper",
                    "No touch data recorded,please ensure touch events reach the ad View by returing false if you intercept the event.");
        }

        // The binder is created on the first click and kept on the wrapper for later clicks.
        if (wrapper.binder == null) {
            wrapper.binder = new NativeAdBinder(wrapper.context);
            wrapper.binder.configure(wrapper.binderSettings);
        }

        boolean flg = wrapper.canHandleClick();
        if (flg) {
            wrapper.binder.sendEvent(new NativeAdClickEvent(wrapper.adData));
            AdEventDispatcher.getInstance().dispatch(new AdRegisterRunnable(wrapper.context, true, wrapper.adData));

        }

    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && (wrapper.adView != null)) {
            // the measured values are not kept; only the fact that a touch arrived is recorded
            wrapper.adView.getWidth();
            wrapper.adView.getHeight();
            int[] location = new int[2];
            wrapper.adView.getLocationInWindow(location);
            Rect visibleRect = new Rect();
            wrapper.adView.getGlobalVisibleRect(visibleRect);
            visibleRect.width();
            visibleRect.height();
            view.getLocationInWindow(new int[2]);
            event.getX();
            event.getY();
            touched = true;
        }
        if (wrapper.touchListener != null) {
            // Returning the wrapper listener's result lets that listener consume the event. With
            // no listener, returning false leaves the event to the view, so the click still fires.
            return wrapper.touchListener.onTouch(view, event);
        }
        return false;
    }
}
