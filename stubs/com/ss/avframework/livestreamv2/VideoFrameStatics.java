// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// counts frames and gives the rate measured over the last full period.
package com.ss.avframework.livestreamv2;

import android.os.SystemClock;

public class VideoFrameStatics {
    private final int periodMs;
    private long periodStartMs = -1;
    private int count;
    private float rate;

    public VideoFrameStatics(int periodMs) {
        this.periodMs = periodMs;
    }

    /** Counts one frame. */
    public synchronized void add() {
        long now = SystemClock.elapsedRealtime();
        if (periodStartMs < 0) {
            periodStartMs = now;
        }
        count++;
        long elapsed = now - periodStartMs;
        if (elapsed >= periodMs) {
            rate = count * 1000f / elapsed;
            count = 0;
            periodStartMs = now;
        }
    }

    /** Frames per second over the last full period; 0 until one has passed. */
    public synchronized float getRealRatePerSecond() {
        return rate;
    }
}
