// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the GL version the GL threads are to use.
package com.ss.avframework.opengl;

public class GLThreadManager {
    private static volatile int glVersion = 2;

    public static void setGLVersion(int version) {
        glVersion = version;
    }

    public static int getGLVersion() {
        return glVersion;
    }
}
