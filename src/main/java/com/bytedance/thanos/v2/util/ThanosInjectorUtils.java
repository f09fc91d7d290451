/*
 * Finds, by reflection, an optional static hook that takes a Context and a File on a class the
 * host app may provide, and calls it when hot-update protection triggers. The class and the method
 * are resolved once, during class initialization. A missing class or method is logged and leaves
 * the method null, which isInjectHotUpdateProtectOperation then reports as false.
 */
package com.bytedance.thanos.v2.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.process.AppEnv;
import ext.sdk.thanos.common.util.ApkLog;
import app.reflect2.ReflectInvoker;
import java.io.File;
import java.lang.reflect.Method;

public class ThanosInjectorUtils {
    public static final String THANOS_INJECTOR_CLASS_NAME = "com.bytedance.thanos.deps.ThanosInjector";
    public static final String ON_HOT_UPDATE_PROTECT_TRIGGERED_METHOD_NAME = "onHotUpdateProtectTriggered";
    /**
     * Initialized before the static block because of textual order; resolving it needs
     * AppEnv.context to be non-null when this class is first initialized.
     */
    public static final Class<?> THANOS_INJECTOR_CLASS = getThanosInjectorClass();
    public static Method ON_HOT_UPDATE_PROTECT_TRIGGERED_METHOD;
    static {
        if (THANOS_INJECTOR_CLASS == null) {
            ON_HOT_UPDATE_PROTECT_TRIGGERED_METHOD = null;
        } else {
            Method m;
            try {
                m = ReflectInvoker.findMethod(THANOS_INJECTOR_CLASS, ON_HOT_UPDATE_PROTECT_TRIGGERED_METHOD_NAME, Context.class, File.class);
            } catch (Throwable t) {
                m = null;
                ApkLog.info(ON_HOT_UPDATE_PROTECT_TRIGGERED_METHOD_NAME + " not exist");
            }
            ON_HOT_UPDATE_PROTECT_TRIGGERED_METHOD = m;
        }
    }

    public static Class<?> getThanosInjectorClass() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119768);
        if (result.isSupported) {
            return (Class) result.result;
        }

        ClassLoader cl = AppEnv.context.getClassLoader();
        try {
            return cl.loadClass(THANOS_INJECTOR_CLASS_NAME);
        } catch (Throwable t) {
            ApkLog.info(THANOS_INJECTOR_CLASS_NAME + " not exist");
        }
        return null;
    }

    public static boolean isInjectHotUpdateProtectOperation() {
        return ON_HOT_UPDATE_PROTECT_TRIGGERED_METHOD != null;
    }

    /**
     * Callers should check isInjectHotUpdateProtectOperation first. If the method is null, the
     * call throws inside the try and is only logged; an exception from the hook itself arrives
     * wrapped and is logged as well.
     */
    public static void executeInjectedHotUpdateProtectOperation(File updateDir) {
        if (PatchProxy.proxy(new Object[]{updateDir}, null, changeQuickRedirect, true, 119767).isSupported) {
            return;
        }
        Context ctx = AppEnv.context;
        try {
            ON_HOT_UPDATE_PROTECT_TRIGGERED_METHOD.invoke(null, ctx, updateDir);
        } catch (Throwable t) {
            t.printStackTrace();
            ApkLog.error("executeInjectedHotUpdateProtectOperation failed.", t);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
