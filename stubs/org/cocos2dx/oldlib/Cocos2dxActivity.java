/*
 * Stand-in for cocos2d-x's Cocos2dxActivity (org.cocos2dx.oldlib, a game engine whose native
 * library can't be had): it keeps the running activity as the engine's context and runs engine
 * calls on the engine's thread through the activity's Cocos2dxGLSurfaceView.
 */
package org.cocos2dx.oldlib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    /** The activity the engine talks to; cleared when that activity leaves. */
    public static Context sContext;
    protected Cocos2dxGLSurfaceView mGLSurfaceView;

    public static Context getContext() {
        return sContext;
    }

    /**
     * Only records the context; cocos2d-x's onCreate also builds mGLSurfaceView, which here a
     * subclass must set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    public void runOnGLThread(Runnable runnable) {
        mGLSurfaceView.queueEvent(runnable);
    }
}
