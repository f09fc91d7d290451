/*
 * A singleton with its own MessageDispatcher thread, started on the first read of
 * InstanceHolder.instance. Once tickTask is posted to that thread, it calls each TickListener with
 * the current time and reposts itself every 5 seconds while running is true.
 */
package app.monitor.thread;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 独立线程，发送线程
 */
public class LogSendManager {
    /**
     * The copy-on-write set keeps iteration safe when other threads add listeners during a tick.
     */
    public CopyOnWriteArraySet<TickListener> listeners =
            new CopyOnWriteArraySet<>();

    public volatile boolean running = true;

    public final Runnable tickTask = new Runnable() {
        public void run() {
            try {
                for (TickListener listener : listeners) {
                    try {
                        // A listener's RuntimeException is ignored, so the other listeners and the
                        // next tick still run.
                        listener.onTick(System.currentTimeMillis());
                    } catch (RuntimeException e) {
                    }
                }

                // Clearing running stops the reposting after the current run.
                if (running) {
                    // 每5秒执行检测
                    thread.postDelayed(this, 5 * 1000);
                }
            } catch (OutOfMemoryError e) {
            }
        }
    };


    private LogSendManager() {
        thread = new MessageDispatcher("LogSendManager-Thread");
        thread.start();
    }

    public static final class InstanceHolder {
        public static final LogSendManager instance =
                new LogSendManager();
    }

    public MessageDispatcher thread;
}
