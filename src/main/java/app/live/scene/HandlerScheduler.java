/*
 * Contract for scheduling on a Handler with a delay, an interval and a count.
 */
package app.live.scene;

import android.os.Handler;

public interface HandlerScheduler {
    void schedule(Handler handler, long delay, long interval, int count);
}
