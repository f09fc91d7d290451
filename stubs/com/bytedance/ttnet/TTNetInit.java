// Replaces the maker's network-stack set-up (com.bytedance.ttnet.TTNetInit): a stand-in that keeps the
// host dependency and the start-up options the app gives it. No native network kernel is loaded;
// requests go through the app's own clients.
package com.bytedance.ttnet;

import android.app.Application;
import android.content.Context;

public class TTNetInit {
    private static volatile ITTNetDepend depend;
    private static volatile long firstRequestWaitTime = -1L;
    private static volatile boolean initialized;
    private static volatile boolean coldStartFinished;
    private static volatile boolean customizedCookieStoreName;
    private static volatile Object apiProcessHook;
    private static volatile Object networkStatusProvider;

    public static void setMelveRenDepend(ITTNetDepend value) {
        depend = value;
    }

    public static ITTNetDepend getMelveRenDepend() {
        return depend;
    }

    public static void setFirstRequestWaitTime(long millis) {
        firstRequestWaitTime = millis;
    }

    public static long getFirstRequestWaitTime() {
        return firstRequestWaitTime;
    }

    /** Records the stack's hooks and marks it initialised. */
    public static void tryInitMelveRen(Context context, Application application, Object processHook,
            Object statusProvider, Object monitorProcessHook, boolean isMainProcess, boolean lazyInit) {
        apiProcessHook = processHook;
        networkStatusProvider = statusProvider;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Object getApiProcessHook() {
        return apiProcessHook;
    }

    public static Object getNetworkStatusProvider() {
        return networkStatusProvider;
    }

    /** Loading the native kernel ahead of time: there is none here. */
    public static void preInitCronetKernel() {
    }

    public static void notifyColdStartFinish() {
        coldStartFinished = true;
    }

    public static boolean isColdStartFinished() {
        return coldStartFinished;
    }

    public static void useCustomizedCookieStoreName() {
        customizedCookieStoreName = true;
    }

    public static boolean isCustomizedCookieStoreName() {
        return customizedCookieStoreName;
    }
}
