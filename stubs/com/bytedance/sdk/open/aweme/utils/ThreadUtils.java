// Stand-in for the Douyin open SDK (not served by any registry): a worker pool and the main thread.
package com.bytedance.sdk.open.aweme.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void summit(Runnable runnable) {
        WORKERS.execute(runnable);
    }

    public static void postInMain(Runnable runnable) {
        MAIN.post(runnable);
    }
}
