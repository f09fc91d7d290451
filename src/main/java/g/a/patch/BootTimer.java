/*
 * Records elapsed-realtime timestamps around a step: onStepBefore sets startTime and onStepAfter
 * sets endTime.
 */
package g.a.patch;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import patch.listener.StepNotifier.StepListener;

public class BootTimer implements StepListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 marks a bound that has not been recorded; readers must check both fields before
     * subtracting one from the other.
     */
    public long startTime = -1L;
    public long endTime = -1L;

    @Override
    public void onStepBefore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114549).isSupported) {
            return;
        }
        this.startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onStepAfter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114548).isSupported) {
            return;
        }
        this.endTime = SystemClock.elapsedRealtime();
    }
}
