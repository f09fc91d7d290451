// Replaces the maker's performance-monitor "ensure" service (com.bytedance.services.apm.api): an
// IEnsure that writes each report to android.util.Log instead of a monitoring server.
package com.bytedance.services.apm.api;

import android.util.Log;

public class LogEnsure implements IEnsure {
    private static final String TAG = "Ensure";

    @Override
    public boolean ensureNotReachHere(String message) {
        Log.e(TAG, "not reach here: " + message);
        return false;
    }

    @Override
    public boolean ensureNotReachHere(Throwable throwable, String message) {
        Log.e(TAG, "not reach here: " + message, throwable);
        return false;
    }

    @Override
    public void reportLogException(Throwable throwable, String message) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
