// Replaces the location SDK's preference store (com.bytedance.bdlocation.utils.SharePreferenceHelper): ints and longs kept in one SharedPreferences file.
package com.bytedance.bdlocation.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceHelper {
    private static volatile SharePreferenceHelper instance;

    private final SharedPreferences preferences;

    private SharePreferenceHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("bdlocation_sp", Context.MODE_PRIVATE);
    }

    public static SharePreferenceHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SharePreferenceHelper.class) {
                if (instance == null) {
                    instance = new SharePreferenceHelper(context);
                }
            }
        }
        return instance;
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public int optInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long optLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }
}
