/*
 * Loads the native jatolinker library and records a successful load in sIsLoaded, so later calls
 * return true at once. The method is synchronized, so two callers cannot load it at the same time.
 * A failed load is swallowed and returns false, and the next call tries again.
 */
package com.bytedance.common.jato.scheduler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class JatoVLinkerOpt {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean sIsLoaded = false;

    public synchronized static boolean loadLibrary() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97739);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (sIsLoaded) {
            return true;
        }

        try {
            System.loadLibrary("jatolinker");
            sIsLoaded = true;
        } catch (Throwable ignore) {
        }

        return sIsLoaded;
    }
}
