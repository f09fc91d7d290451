// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the class loader that the engine's native side would load Java classes with; kept.
package com.ss.avframework.transport;

public final class JNIUtils {
    private static ClassLoader classLoader;

    private JNIUtils() {
    }

    public static void setClassLoader(ClassLoader loader) {
        classLoader = loader;
    }

    public static ClassLoader getClassLoader() {
        return classLoader;
    }
}
