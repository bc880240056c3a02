// Stand-in for the ads SDK executors (gms.internal.ads.o20).
package com.google.android.gms.internal.ads;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class o20 {
    public static final Executor a = AsyncTask.THREAD_POOL_EXECUTOR, b = AsyncTask.THREAD_POOL_EXECUTOR;
}
