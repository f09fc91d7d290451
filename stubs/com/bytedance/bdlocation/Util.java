// Replaces the location SDK's shared helpers (com.bytedance.bdlocation.Util): its Gson instance, the clock in seconds,
// and whether a poll should locate (only when the app may read the location).
package com.bytedance.bdlocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.ss.android.common.applog.GlobalContext;

public class Util {
    public static final Gson sGson = new Gson();

    public static long getCurrentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /** A poll locates only when the app may read the location; otherwise it uploads device status alone. */
    public static boolean needLocate() {
        Context context = GlobalContext.getContext();
        if (context == null) return false;
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
