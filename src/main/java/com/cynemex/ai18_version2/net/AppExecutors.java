/*
 * runNetworkIO hands work to one shared cached pool that grows threads on demand. runOnUi always
 * queues onto the main looper, even when called from the main thread.
 */
package com.cynemex.ai18_version2.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {

    private static final ExecutorService NETWORK_IO = Executors.newCachedThreadPool();

    public static void runNetworkIO(Runnable runnable) {
        NETWORK_IO.execute(runnable);
    }

    public static void runOnUi(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
