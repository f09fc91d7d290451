/*
 * Runnable that tears down ChallengeStatus's shared state: it drops queued handler work, detaches
 * the looper listener, quits the looper thread, then clears the stored instance.
 */
package app.lifecycle.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.trace.collector.LooperMonitor;

/**
 * The type Ab test dialog.
 */
public final class AbTestDialog implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        // A supported proxy result skips all teardown.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93605).isSupported) {
            return;
        }
        ChallengeStatus.handler.removeCallbacksAndMessages(null);
        LooperMonitor.removeListener(ChallengeStatus.listener);
        ChallengeStatus.looperThread.quit();
        ChallengeStatus.instance = null;
    }
}
