/*
 * Wraps a location callback so the caller gets one outcome: a location, an error, or a timeout
 * error. The constructor schedules a timeout task on a main-looper Handler. A result or error that
 * arrives first is forwarded, the target is cleared, and the task is cancelled. If the task runs
 * first, it notifies the optional TimeoutClient, records a timeout exception in the option's
 * trace, and sends it through onError, so any later result finds no target and is dropped.
 */
package com.bytedance.bdlocation.callback;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.client.LocationOption;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TimeoutCallback implements BDLocationClient.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound to the main looper, so the timeout task runs on the main thread whichever thread
     * creates this object.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public final TimeoutRunnable mTimeoutRunnable;
    /**
     * Set to null after the first delivery; this null check keeps a second outcome from reaching
     * the caller.
     */
    public BDLocationClient.Callback mTarget;
    public final LocationOption mOption;
    /**
     * Set through setLocationClient after construction; if still null when the timeout fires, only
     * the error path runs.
     */
    public TimeoutClient mClient;

    public TimeoutCallback(BDLocationClient.Callback target, LocationOption option) {
        mTarget = target;
        mOption = option;
        final long delay = getTimeout(option);
        mTimeoutRunnable = new TimeoutRunnable();
        // The countdown starts as soon as the wrapper is built; the delay is zero or negative if
        // start time plus timeout has already passed.
        mHandler.postDelayed(mTimeoutRunnable, delay);
    }

    private long getTimeout(LocationOption option) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // When the patch proxy reports the call as supported, its result is returned in place of
        // the computed delay.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{option}, this, patchRedirect, false, 96461);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        long currentTime = System.currentTimeMillis();
        final long startTimeMs = option.getTrace().getStartTimeMs();
        final long locationTimeOut = option.getLocationTimeOutMs();
        // The delay is capped by the configured maximum. Worked example: start 1000, now 1500,
        // timeout 3000 gives 1000 + 3000 - 1500 = 2500 ms, unless the cap is smaller.
        return Math.min(BDLocationConfig.getMaxLocationTimeMs(),
                startTimeMs + locationTimeOut - currentTime);
    }

    @Override
    public void onError(BDLocationException error) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 96463).isSupported) {
            return;
        }
        if (mTarget != null) {
            mTarget.onError(error);
            mTarget = null;
        }
        if (mTimeoutRunnable != null) {
            // Cancels the pending timeout so it cannot later report a second error.
            mHandler.removeCallbacks(mTimeoutRunnable);
        }
    }

    @Override
    public void onLocationChanged(BDLocation location) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{location}, this, patchRedirect, false, 96462).isSupported) {
            return;
        }
        if (mTarget != null) {
            mTarget.onLocationChanged(location);
            mTarget = null;
        }
        if (mTimeoutRunnable != null) {
            mHandler.removeCallbacks(mTimeoutRunnable);
        }
    }

    public void setLocationClient(TimeoutClient client) {
        mClient = client;
    }

    public class TimeoutRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TimeoutRunnable() {
        }

        @Override
        public void run() {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 96460).isSupported) {
                return;
            }
            if (mClient != null) {
                mClient.onTimeout();
                // Cleared so the client hears of the timeout at most once.
                mClient = null;
            }

            BDLocationException exception =
                    new BDLocationException("Timeout.", "Unknown", "0");
            mOption.getTrace().addTraceInfo(exception);
            // Routing through onError forwards the timeout only if no result came first.
            onError(exception);
        }
    }

    public interface TimeoutClient {
        void onTimeout();
    }
}
