/*
 * Groups three one-shot network-hint count-down timers with a static reporter that those timers
 * call when they fire. startRetryTimers runs the 3 s and 6 s timers together, so with hints
 * enabled and no cancel the user sees a retrying toast at 3 s and a retry-later toast at 6 s.
 * startWatchingTimer runs a separate 3 s timer. cancelAll stops all three but keeps them for
 * reuse, whereas reset also drops them.
 */
package app.audio.focus;

import android.os.CountDownTimer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import live.util2.LiveUtils;

import java.util.HashMap;

/**
 * Owns the three CountDownTimers that show network-error toast hints
 * to the user.
 */
public class NetworkHintTimers {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CountDownTimer reconnectTimer;
    public CountDownTimer retryLaterTimer;
    public CountDownTimer watchingTimer;

    public NetworkHintTimers() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37313).isSupported) {
            // The interval equals the duration, so each timer's work happens in onFinish rather
            // than in ticks.
            this.reconnectTimer = new NetworkErrorRetryTimer(this, 3000L, 3000L);
            this.retryLaterTimer = new NetworkRetryLaterTimer(this, 6000L, 6000L);
            this.watchingTimer = new WatchingNetworkErrorTimer(this, 3000L, 3000L);
        }
    }

    public static void reportNetworkError(int errorType) {
        if (!PatchProxy.proxy(new Object[]{new Integer(errorType)}, null, changeQuickRedirect, true, 37310).isSupported) {
            HashMap<String, String> map = new HashMap<>();
            // The error type, the map and the "error_type" key go to
            // LiveUtils.putIntAndGetTracker, and the tracker it returns sends the log with that
            // map.
            LiveUtils.putIntAndGetTracker(errorType, map, "error_type").sendLog("livesdk_client_network_error", map);
        }
    }

    public void startRetryTimers() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37314).isSupported) {
            if (this.reconnectTimer != null) {
                this.reconnectTimer.start();
            }

            if (this.retryLaterTimer != null) {
                this.retryLaterTimer.start();
            }

        }
    }

    public void startWatchingTimer() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37312).isSupported) {
            if (this.watchingTimer != null) {
                this.watchingTimer.start();
            }

        }
    }

    public void cancelAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37311).isSupported) {
            if (this.reconnectTimer != null) {
                this.reconnectTimer.cancel();
            }

            if (this.retryLaterTimer != null) {
                this.retryLaterTimer.cancel();
            }

            if (this.watchingTimer != null) {
                this.watchingTimer.cancel();
            }

        }
    }

    public void reset() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37315).isSupported) {
            this.cancelAll();
            // After nulling, the start and cancel methods skip every timer, so this instance gives
            // no further hints.
            this.reconnectTimer = null;
            this.retryLaterTimer = null;
            this.watchingTimer = null;
        }
    }
}
