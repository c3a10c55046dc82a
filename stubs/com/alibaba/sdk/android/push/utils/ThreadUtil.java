/* Stand-in for the Alibaba cloud push SDK (not served; a push service is not rebuilt): the SDK's worker threads. */
package com.alibaba.sdk.android.push.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return executor;
    }
}
