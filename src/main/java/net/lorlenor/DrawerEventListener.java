package net.lorlenor;

/**
 * The owner of the speed timer: it holds the speed monitor whose speed SpeedTimerTask recomputes
 * on each tick.
 */
public class DrawerEventListener {
    public final SpeedMonitor speedMonitor;

    public DrawerEventListener(SpeedMonitor speedMonitor) {
        this.speedMonitor = speedMonitor;
    }
}
