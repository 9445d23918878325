/*
 * Holds a running count, the latest progress values and a cancel flag, with no thread of its own.
 */
package unnamed;

/**
 * A picture save whose progress is the bytes written so far (ProgressFileOutputStream publishes
 * them) and which its progress dialog's cancel stops (AsyncCancelListener). No screen runs one.
 */
class ImageSaveTask {
    int written;
    /**
     * Volatile, so a flag set on one thread is seen by the thread doing the writing.
     */
    volatile boolean cancelled;
    Integer[] progress;

    void publishProgress(Integer... values) {
        // Only the latest published values are kept; earlier ones are replaced.
        progress = values;
    }

    boolean cancel(boolean mayInterruptIfRunning) {
        // Only sets the flag. The argument is ignored, and true is always returned.
        cancelled = true;
        return true;
    }
}
