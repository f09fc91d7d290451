// Replaces the location SDK's shared helpers (com.bytedance.bdlocation.Util): its Gson instance and the clock in seconds.
package com.bytedance.bdlocation;

import com.google.gson.Gson;

public class Util {
    public static final Gson sGson = new Gson();

    public static long getCurrentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }
}
