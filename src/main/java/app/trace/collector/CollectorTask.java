/*
 * A Runnable that pushes a target level to one collector. It does nothing for a destroyed
 * collector. For a started one whose level differs, it stores the new level and then calls
 * setLevel.
 */
package app.trace.collector;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CollectorTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Collector collector;

    public final int level;

    public CollectorTask(final Collector collector, int level) {
        this.collector = collector;
        this.level = level;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114040)
                .isSupported) {
            return;
        }
        // Reads state once, so both checks below use the same value.
        int state = collector.state;
        // negative state: collector destroyed
        if (state <= -1) {
            return;
        }
        // only a started collector switches its level
        if (state == 2) {
            // Example: if currentLevel is 1 and level is 3, the level becomes 3 and setLevel(3)
            // runs; if both are 3, nothing runs.
            if (collector.currentLevel != level) {
                collector.currentLevel = level;
                collector.setLevel(level);
            }
        }
    }
}
