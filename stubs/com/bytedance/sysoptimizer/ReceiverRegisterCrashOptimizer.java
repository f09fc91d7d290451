// Replaces the maker's receiver-registration crash workaround
// (com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer): off until fix(context) turns it on;
// then a failed registration is retried on the held application context, and receivers may be
// dispatched on their own handler thread.
package com.bytedance.sysoptimizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class ReceiverRegisterCrashOptimizer {
    private static Context context;
    private static boolean registerOnHandler;

    public static void fix(Context value, boolean useHandler) {
        context = value == null ? null : value.getApplicationContext() != null ? value.getApplicationContext() : value;
        registerOnHandler = useHandler;
    }

    public static boolean fixedOpen() {
        return context != null;
    }

    public static boolean doRegisterHandler() {
        return fixedOpen() && registerOnHandler;
    }

    /** The vendor-specific receiver-limit workaround; nothing of it applies off the device. */
    public static void doHWReceiverFix() {
    }

    public static Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (context == null) return null;
        try {
            return context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            Log.w("ReceiverRegister", "registerReceiver failed", e);
            return null;
        }
    }
}
