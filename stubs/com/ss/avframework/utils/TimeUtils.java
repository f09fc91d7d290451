// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// monotonic clock readings.
package com.ss.avframework.utils;

public class TimeUtils {
    public static long nanoTime() {
        return System.nanoTime();
    }

    public static long currentTimeMs() {
        return System.nanoTime() / 1000000L;
    }
}
