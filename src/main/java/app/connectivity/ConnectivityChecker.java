package app.connectivity;

import android.os.Looper;

import com.ss.android.common.applog.GlobalContext;

import shared.app.main.module.base.net.impl.NetworkStatusProvider;

/**
 * Tells runOnMainThread callers whether a task has to be posted to the main thread: true when
 * called from any other thread; and whether the device is online (isConnected).
 */
public final class ConnectivityChecker {
    private ConnectivityChecker() {
    }

    public static boolean shouldPost() {
        return Looper.myLooper() != Looper.getMainLooper();
    }

    /** Whether the device has a connected network, asked of the system through the application context. */
    public static boolean isConnected() {
        return new NetworkStatusProvider(GlobalContext.getContext()).isNetworkAvailable();
    }
}
