/*
 * A lazily created singleton that owns one MessageDispatcher thread. On that thread it runs posted
 * tasks and calls every registered TickListener with the current time every 30 seconds. The
 * instance is built on the first read of InstanceHolder.instance, which also starts the thread.
 */
package app.monitor.thread;

import java.util.concurrent.CopyOnWriteArraySet;

public class AsyncEventManager {

    /**
     * The copy-on-write set lets listeners be added while a tick is iterating, and a duplicate
     * listener is stored only once.
     */
    public CopyOnWriteArraySet<TickListener> listeners =
            new CopyOnWriteArraySet<>();

    public volatile boolean running = true;

    public final Runnable tickTask = new Runnable() {
        public void run() {
            try {
                for (TickListener listener : listeners) {
                    try {
                        // A RuntimeException from one listener is swallowed, so the remaining
                        // listeners and the rescheduling still run.
                        listener.onTick(System.currentTimeMillis());
                    } catch (RuntimeException e) {
                    }
                }

                // Setting running to false ends the chain after the current tick.
                if (running) {
                    // 每30秒执行检测
                    thread.postDelayed(this, 30000);
                }
            } catch (OutOfMemoryError e) {
            }
        }
    };


    private AsyncEventManager() {
        thread = new MessageDispatcher("AsyncEventManager-Thread");
        thread.start();
    }

    public static final class InstanceHolder {
        public static final AsyncEventManager instance =
                new AsyncEventManager();
    }

    public void addListener(TickListener listener) {
        try {
            listeners.add(listener);
            if (running) {
                // Removing before posting keeps a single tick pending. Each new listener pushes
                // the next tick a full 30 seconds out.
                thread.removeCallbacks(tickTask);
                thread.postDelayed(tickTask, 30000);
            }
        } catch (Throwable e) {
        }
    }

    public MessageDispatcher thread;

    public void post(Runnable r) {
        thread.post(r);
    }



}
