/*
 * Timer task that, each time it fires, asks its owner's speed monitor to compute speed.
 */
package net.lorlenor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.TimerTask;

public class SpeedTimerTask extends TimerTask {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The owner's speedMonitor must be set before the timer fires, or run throws
     * NullPointerException.
     */
    public final DrawerEventListener owner;

    public SpeedTimerTask(DrawerEventListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120439).isSupported) {
            return;
        }

        owner.speedMonitor.calculateSpeed();

    }

}
