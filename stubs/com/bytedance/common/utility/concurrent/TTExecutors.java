// Replaces the maker's shared thread pools (com.bytedance.common.utility.concurrent.TTExecutors):
// one pool for ordinary background work.
package com.bytedance.common.utility.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TTExecutors {
    private static volatile ExecutorService normalExecutor;

    public static ExecutorService getNormalExecutor() {
        if (normalExecutor == null) {
            synchronized (TTExecutors.class) {
                if (normalExecutor == null) {
                    int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(), new SimpleThreadFactory("tt-normal", true));
                    executor.allowCoreThreadTimeOut(true);
                    normalExecutor = executor;
                }
            }
        }
        return normalExecutor;
    }
}
