/*
 * Asks ActivityManager about memory: getTotalMemory through the given context, getDeviceType
 * through the application context.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.calmedex.application.CalmedexApplication;

/**
 * What the device can afford.
 */
public class DeviceUtil {

    /** Total memory in bytes. */
    public static long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // A new MemoryInfo is filled on every call, so the value is never cached.
        return info.totalMem;
    }

    /** 1 for a low-memory device, else 0. */
    public static int getDeviceType() {
        // Follows the system's own low-RAM flag rather than a memory threshold, so it need not
        // agree with getTotalMemory.
        return ((ActivityManager) CalmedexApplication.appContext.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice() ? 1 : 0;
    }
}
