// Replaces the video-arch live strategy engine's manager (com.ss.videoarch.strategy.LiveStrategyManager): a plain stand-in that logs the notices it is handed.
package com.ss.videoarch.strategy;

import android.util.Log;

public class LiveStrategyManager {
    private static final LiveStrategyManager INSTANCE = new LiveStrategyManager();

    public static LiveStrategyManager inst() {
        return INSTANCE;
    }

    /** Takes an info notice (type, code, message) from the IO module; the stand-in only logs it. */
    public void notifyInfo(int type, int code, String info) {
        Log.d("LiveStrategy", "notifyInfo type: " + type + " code: " + code + " info: " + info);
    }
}
