// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the GL thread is a plain handler thread; no EGL context is made on it.
package com.ss.avframework.opengl;

import com.ss.avframework.utils.SafeHandlerThread;

public class GLThread extends SafeHandlerThread {
    public GLThread(String name) {
        super(name);
    }
}
