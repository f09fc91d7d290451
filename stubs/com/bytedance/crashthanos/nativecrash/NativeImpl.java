// Stand-in for the crash SDK's native-crash library (com.bytedance.crashthanos.nativecrash): this
// build has no native crash catcher, so starting it in a process does nothing.
package com.bytedance.crashthanos.nativecrash;

public final class NativeImpl {

    private NativeImpl() {
    }

    /** Starts native crash catching in a secondary process: nothing to start here. */
    public static void h() {
    }
}
