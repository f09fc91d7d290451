// Replaces the location SDK's indoor-state store (com.bytedance.bdlocation.utils.IndoorLocSPHelper): the last indoor status and indoor interval, kept in SharedPreferences.
package com.bytedance.bdlocation.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class IndoorLocSPHelper {
    private static volatile IndoorLocSPHelper sDefault;

    private final SharedPreferences preferences;

    private IndoorLocSPHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("bdlocation_indoor_sp", Context.MODE_PRIVATE);
    }

    /** The shared helper, or null while the SDK has no context. */
    public static IndoorLocSPHelper getDefault(Context context) {
        if (sDefault == null && context != null) {
            synchronized (IndoorLocSPHelper.class) {
                if (sDefault == null) {
                    sDefault = new IndoorLocSPHelper(context);
                }
            }
        }
        return sDefault;
    }

    public void updateIndoorStatus(boolean isIndoor) {
        preferences.edit().putBoolean("indoor_status", isIndoor).apply();
    }

    public boolean checkIndoorStatus(boolean defaultValue) {
        return preferences.getBoolean("indoor_status", defaultValue);
    }

    public void updateIndoorInterVal(long interval) {
        preferences.edit().putLong("indoor_interval", interval).apply();
    }

    public long getIndoorInterVal(long defaultValue) {
        return preferences.getLong("indoor_interval", defaultValue);
    }
}
