// Replaces the maker's thread factory (com.bytedance.common.utility.concurrent.SimpleThreadFactory):
// numbered threads under a name prefix, daemon threads when asked.
package com.bytedance.common.utility.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class SimpleThreadFactory implements ThreadFactory {
    private final String namePrefix;
    private final boolean daemon;
    private final AtomicInteger count = new AtomicInteger();

    public SimpleThreadFactory(String namePrefix) {
        this(namePrefix, false);
    }

    public SimpleThreadFactory(String namePrefix, boolean daemon) {
        this.namePrefix = namePrefix;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, namePrefix + "-" + count.incrementAndGet());
        thread.setDaemon(daemon);
        return thread;
    }
}
