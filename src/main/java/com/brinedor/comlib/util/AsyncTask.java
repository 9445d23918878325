package com.brinedor.comlib.util;

/**
 * The maker's copy of the platform's AsyncTask: work in the background, its start and its result
 * on the main thread.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
