package com.bytedance.mira.plugin.meta.reflector;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Native bridge that asks the runtime to turn off the compat changes passed to it.
 */
public class MetaReflector {
    public static final String TAG = "MetaReflector";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int kPreventMetaReflectionBlocklistAccess = 142365358;

    static {
        // Must run before any native method is called, or that call fails to link.
        System.loadLibrary("meta_reflector");
    }

    static public void setDisabledCompatChanges() {
        // When a patch handles this call, the native step is skipped entirely.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 114005).isSupported) {
            return;
        }
        // The array holds exactly one change id; the native call reports success as a boolean.
        if (native_set_disabled_compat_changes(new long[]{
                kPreventMetaReflectionBlocklistAccess
        })) {
            // Both outcomes are logged at error level, so the result is visible in release logs.
            Log.e(TAG, "MetaReflector success~");
        } else {
            Log.e(TAG, "MetaReflector fail~");
        }
    }

    static public native boolean native_set_disabled_compat_changes(long[] longs);
}
