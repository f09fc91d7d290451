/*
 * Loads the jato native library and exposes the scheduler's native init. Call ensureInited first,
 * since a native method called before its library loads throws UnsatisfiedLinkError.
 */
package com.bytedance.common.jato.scheduler;

import android.content.Context;

import com.bytedance.common.jato.JatoNativeLoader;

public final class SchedulerNativeHolder {
    private SchedulerNativeHolder() {
    }

    public static boolean ensureInited() {
        return JatoNativeLoader.loadLibrary();
    }

    public static native void nativeInit(int targetSdkVersion, int flags, Context context);
}
