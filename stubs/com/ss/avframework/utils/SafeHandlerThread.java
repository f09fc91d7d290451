// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// a handler thread that hands out one handler on its looper.
package com.ss.avframework.utils;

import android.os.Handler;
import android.os.HandlerThread;

public class SafeHandlerThread extends HandlerThread {
    private Handler handler;

    public SafeHandlerThread(String name) {
        super(name);
    }

    /** The handler on this thread's looper; the thread must have been started. */
    public synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getLooper());
        }
        return handler;
    }
}
