// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// thread helpers.
package com.ss.avframework.utils;

import android.os.Handler;
import java.util.concurrent.CountDownLatch;

public class ThreadUtils {
    /**
     * Runs the task on the handler's thread ahead of queued work and waits for it, not giving up
     * when interrupted; on the handler's own thread it runs at once. A task that throws makes this
     * throw.
     */
    public static void invokeAtFrontUninterruptibly(Handler handler, final Runnable runnable) {
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            runnable.run();
            return;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        final Throwable[] error = new Throwable[1];
        boolean posted = handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable t) {
                    error[0] = t;
                } finally {
                    latch.countDown();
                }
            }
        });
        if (!posted) {
            return;
        }
        boolean interrupted = false;
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        if (error[0] != null) {
            throw new RuntimeException(error[0]);
        }
    }
}
