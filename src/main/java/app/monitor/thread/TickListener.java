/*
 * Callback for tick loops, given the current wall-clock time in milliseconds.
 */
package app.monitor.thread;

public interface TickListener {
    void onTick(long time);
}
