/*
 * Exposes static tracing controls: two flags, native hooks that configure, start and stop a trace
 * and set its output directory, and a reflector that refreshes Android Trace's enabled-tag cache.
 * The reflector resolves a hidden Trace method and a hidden Trace field once, when the class is
 * initialized, and stores each as null if it is absent. syncEnabledTags then copies the method's
 * result into the field. The native methods have no Java body, so their behaviour is defined in
 * native code.
 */
package com.bytedance.rhea.atrace;

import android.os.Trace;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Atrace {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean debugEnabled;
    public static boolean traceEnabled;

    public static final class TraceTagsReflector {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Method enabledTagsMethod;
        public static final Field enabledTagsField;

        static {
            // Each lookup falls back to null instead of throwing, so class initialization still
            // succeeds when the hidden member is missing, and the sync call then does nothing.
            Method method;
            try {
                method = Trace.class.getDeclaredMethod("nativeGetEnabledTags");
                method.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
                method = null;
            }
            enabledTagsMethod = method;
            Field field;
            try {
                field = Trace.class.getDeclaredField("sEnabledTags");
                field.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
                field = null;
            }
            enabledTagsField = field;
        }

        // Refreshes Trace's cached enabled tags from the native side.
        public static final void syncEnabledTags() {
            // When the Robust patch redirect reports that it handled the call, the body below is
            // skipped.
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115537).isSupported) {
                return;
            }
            Field tagsField = enabledTagsField;
            if (tagsField != null) {
                Method tagsMethod = enabledTagsMethod;
                if (tagsMethod != null) {
                    try {
                        // Both calls are static, so they use a null receiver, and the field takes
                        // whatever value the native getter returns at that moment.
                        tagsField.set(null, tagsMethod.invoke(null));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static native boolean debugDisableNative();

    public static native void setConfigNative(int mode, long value);

    public static native void setTraceDirNative(String dir);

    public static native boolean startTraceNative();

    public static native boolean stopTraceNative();
}
