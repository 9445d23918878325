/*
 * Decides the main thread by comparing the calling thread's looper with the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread: whether this is it, and running a job on it.
 */
public class ThreadUtil {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnMainThread(Runnable job) {
        // A new Handler on each call posts the job to the end of the main queue, so it runs later
        // even when called from the main thread.
        new Handler(Looper.getMainLooper()).post(job);
    }
}
