// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// hands out named handler threads (a plain one or a GL one) and takes them back, quitting them.
// Used by LivePreview.
package com.ss.avframework.utils;

import com.ss.avframework.opengl.GLThread;

public final class SafeHandlerThreadPoolExecutor {
    private SafeHandlerThreadPoolExecutor() {
    }

    /** A new thread of the name, not yet started. */
    public static SafeHandlerThread lockThread(String name) {
        return new SafeHandlerThread(name);
    }

    /** A new GL thread of the name, not yet started. */
    public static GLThread lockGLThread(String name) {
        return new GLThread(name);
    }

    /** Gives the thread back: it quits once its queued work is done. */
    public static void unlockThread(SafeHandlerThread thread) {
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
