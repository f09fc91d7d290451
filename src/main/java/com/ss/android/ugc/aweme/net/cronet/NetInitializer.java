/*
 * Sets up cookie handling and the MelveRen network stack at startup. tryInitCookieManager
 * configures the WebView CookieManager and installs SSCookieHandler as the JVM-wide CookieHandler,
 * plus a share-cookie handler on TaskManager; initCookieManager and initCookieManagerHighPriority
 * wrap it in Callables. The initMelveRenAndCookieManager methods store a value in the static task,
 * built from that Callable plus a continuation that runs initMelveRen, and waitingForNetInitialize
 * calls task.r() under the same class lock. initMelveRen ends by calling the static listener and
 * then setting hasInit, so setListener has to run first.
 */
package com.ss.android.ugc.aweme.net.cronet;

import android.content.Context;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.bytedance.common.utility.Logger;
import com.bytedance.ttnet.TTNetInit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.net.SSCookieHandler;

import plugin.host.EventBus;
import plugin.host.Registry;
import shared.app.main.infra.process.FeatureFlags;
import shared.app.main.module.base.net.CronetHookProvider;
import app.startup2.StartupFlags;
import shared.app.main.module.base.net.impl.NetworkStatusProvider;
import shared.app.main.module.base.net.impl.TTNetDependImpl;
import app.net.service.model.RecordInfo;
import app.net.intercept.ReportDispatcher;
import shared.sdk.system.reflect.ActivityThreadHolder;
import shared.sdk.transport.base.http.cookie.TaskManager;
import shared.sdk.transport.base.http.cookie.request.RequestInfo;
import l.d;
import l.f;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.URI;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts MelveRen and the cookie stack in order: cookie manager first, then MelveRen as a continuation
 * of the same task.
 */
public class NetInitializer {
    public static final String TAG = "NetworkInfo";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to true only at the very end of initMelveRen, after the listener has run.
     */
    public static Boolean hasInit = Boolean.FALSE;
    /**
     * Read without a null check at the end of initMelveRen; if it is still null there, a
     * NullPointerException ends that call before hasInit becomes true.
     */
    public static NetInitListener listener;
    /**
     * Replaced by every initMelveRenAndCookieManager call, so waitingForNetInitialize only sees
     * the most recent one; null until the first such call.
     */
    public static f<Boolean> task = null;

    /**
     * Called once per initMelveRen run, after the report listener is installed and before hasInit
     * is set.
     */
    public interface NetInitListener {
        void onInitFinished();
    }

    /**
     * The Callable returns true whenever tryInitCookieManager returns, and that method catches
     * every Throwable inside its setup, so a cookie setup failure is logged rather than surfaced
     * through the Callable's result.
     */
    public static Callable<Boolean> initCookieManager(final Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 136628);
        if (result.isSupported) {
            return (Callable) result.result;
        }
        return new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final Boolean call() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136622);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                NetInitializer.tryInitCookieManager(context);
                return Boolean.valueOf(true);
            }
        };
    }

    /**
     * Runs hook registration, MelveRen setup, kernel pre-init and the report listener in sequence,
     * then logs the elapsed time and notifies listener. Nothing here checks hasInit, so a second
     * call repeats the whole setup.
     */
    public static void initMelveRen(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 136633).isSupported) {
            return;
        }
        // Start time for the cost logged at the end, which covers the hook, MelveRen and report
        // listener setup but not the listener callback.
        long currentTimeMillis = System.currentTimeMillis();
        // Registers the cronet hook with the plugin host
        if (!PatchProxy.proxy(new Object[0], null, CronetHookProvider.changeQuickRedirect, true, 136540).isSupported) {
            try {
                EventBus.getInstance().hook = CronetHookProvider.provide();
                Registry.getInstance().register(CronetHookProvider.provide());
            } catch (Throwable th) {
                // Any failure while hooking is rethrown, so initMelveRen stops before MelveRen is
                // touched.
                throw th;
            }
        }
        // The depend installed here is the one the cookie event handler from tryInitCookieManager
        // later reaches through TTNetInit.getMelveRenDepend().
        TTNetInit.setMelveRenDepend(new TTNetDependImpl());
        if (FeatureFlags.isEnabled(context)) {
            // When the feature flag is on, the first request does not wait for MelveRen to be ready.
            TTNetInit.setFirstRequestWaitTime(0L);
        }
        TTNetInit.tryInitMelveRen(AwemeApplication.getInstance().getContext(), AwemeApplication.getApplication(), new IESCronetApiProcessHook(), new NetworkStatusProvider(GlobalContext.getContext()), null, true, false);
        // A failing kernel pre-init is only printed; the report listener, the listener callback
        // and hasInit still follow.
        try {
            TTNetInit.preInitCronetKernel();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Replaces any earlier ReportDispatcher listener; onRecord does nothing, and only onReport
        // produces an event.
        ReportDispatcher.listener = new ReportDispatcher.ReportListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onRecord(String str, String str2, String str3, RecordInfo reportRecord) {
            }

            @Override
            public final void onReport(String str, String str2, int i, boolean z, JSONObject jSONObject) {
                // The boolean is passed to the patch check boxed as a Byte, 1 for true and 0 for
                // false.
                Object[] objArr = {str, str2, new Integer(i), new Byte(z ? (byte) 1 : (byte) 0), jSONObject};
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 136620).isSupported) {
                    return;
                }
                try {
                    // Repacks the report as a set_cookie event: for example tag "t", url "u",
                    // value 3 and z true give {tag: t, url: u, value: 3, ext_value: 1,
                    // extraObject: the passed object}. Any failure while building or sending is
                    // printed and dropped.
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("tag", str);
                    jSONObject2.put("url", str2);
                    jSONObject2.put("value", i);
                    jSONObject2.put("ext_value", z ? 1 : 0);
                    jSONObject2.put("extraObject", jSONObject);
                    AppLogNewUtils.onEventV3("set_cookie", jSONObject2);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        };
        Logger.d(TAG, "initMelveRen cost: " + (System.currentTimeMillis() - currentTimeMillis));
        listener.onInitFinished();
        hasInit = Boolean.valueOf(true);
    }

    /**
     * Same Callable as initCookieManager, but the running thread is raised to priority -10 around
     * the setup.
     */
    public static Callable<Boolean> initCookieManagerHighPriority(final Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 136631);
        if (result.isSupported) {
            return (Callable) result.result;
        }
        return new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final Boolean call() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136621);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                Process.setThreadPriority(-10);
                NetInitializer.tryInitCookieManager(context);
                // The thread is left at priority 10, a lower priority than the default 0, rather
                // than at whatever it had before the call.
                Process.setThreadPriority(10);
                return Boolean.valueOf(true);
            }
        };
    }

    public static void setListener(NetInitListener netInitListener) {
        listener = netInitListener;
    }

    /**
     * Does nothing for a null context. Any Throwable in the setup is caught, so the steps after
     * the failing one are skipped for that attempt: if setInitApplication throws,
     * CookieSyncManager, the CookieManager settings and both handlers stay unset.
     */
    public static void tryInitCookieManager(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 136632).isSupported) {
            return;
        } else if (context != null) {
            try {
                TTNetInit.useCustomizedCookieStoreName();
                // With the startup task flag on, ActivityThread's initial application is swapped
                // for the host application before CookieSyncManager and CookieManager are created.
                if (StartupFlags.INSTANCE.isTaskOptEnabled()) {
                    setInitApplication();
                }
                CookieSyncManager.createInstance(context);
                final CookieManager instance = CookieManager.getInstance();
                instance.setAcceptCookie(true);
                // Becomes the process-wide default java.net.CookieHandler, replacing any handler
                // set before; its events are forwarded to the MelveRen depend with the same
                // context.
                CookieHandler.setDefault(new SSCookieHandler(context, instance, new SSCookieHandler.ICookieEventHandler() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onEvent(String str, String str2, JSONObject jSONObject) {
                        if (PatchProxy.proxy(new Object[]{str, str2, jSONObject}, this, changeQuickRedirect, false, 136623).isSupported) {
                            return;
                        }
                        TTNetInit.getMelveRenDepend().i(context, str, str2, jSONObject);
                    }
                }));
                if (Logger.debug()) {
                    Logger.d(TAG, " CookieManager = " + instance.toString() + " pid = " + Process.myPid());
                }
                TaskManager.shareCookieHandler = new TaskManager.ShareCookieHandler() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final List<String> getShareCookie(CookieManager cookieManager, RequestInfo requestInfo, URI uri) {
                        String str = null;
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{cookieManager, requestInfo, uri}, this, changeQuickRedirect, false, 136625);
                        if (result.isSupported) {
                            return (List) result.result;
                        }
                        // A null uri is passed on as a null URL string rather than rejected.
                        if (uri != null) {
                            str = uri.toString();
                        }
                        return NetworkUtils.getShareCookie(cookieManager, str);
                    }

                    @Override
                    public final List<String> getShareCookieHostList(String str) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 136624);
                        if (result.isSupported) {
                            return (List) result.result;
                        }
                        // Adds the share cookie host to the returned list in place when it is
                        // missing; for example ["a.com"] with host "b.com" becomes ["a.com",
                        // "b.com"]. A null list is returned as null.
                        List<String> shareCookieHostList = NetworkUtils.getShareCookieHostList(str);
                        if (!(shareCookieHostList == null || shareCookieHostList.contains(NetworkUtils.getShareCookieHost()))) {
                            shareCookieHostList.add(NetworkUtils.getShareCookieHost());
                        }
                        return shareCookieHostList;
                    }
                };
            } catch (Throwable th) {
                Log.d(TAG, "tryInitCookieManager: " + Log.getStackTraceString(th));
                // The retry is posted to the main looper only from a background thread, so a retry
                // that fails again on the main thread is not reposted; in every other case the
                // failure is only logged.
                if (FeatureFlags.isEnabled(context) && Thread.currentThread() != context.getMainLooper().getThread()) {
                    new Handler(context.getMainLooper()).post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136626).isSupported) {
                                return;
                            }
                            NetInitializer.tryInitCookieManager(context);
                        }
                    });
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("error", th.getMessage());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Shares the class lock with the init methods, so it cannot read task while one of them is
     * replacing it. Returns at once while task is null, and an InterruptedException from task.r()
     * is printed and the method returns normally.
     */
    public static synchronized void waitingForNetInitialize() {
        synchronized (NetInitializer.class) {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 136629).isSupported) {
                return;
            } else if (task != null) {
                try {
                    task.r();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Flag off: the cookie task is started through f.a; flag on: through f.d. MelveRen init follows
     * on executor f.i.
     */
    public static synchronized void initMelveRenAndCookieManagerAsync(final Context context) {
        synchronized (NetInitializer.class) {
            if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 136630).isSupported) {
                return;
            }
            if (!FeatureFlags.isEnabled(context)) {
                task = f.a(initCookieManager(context));
            } else {
                task = f.d(initCookieManager(context));
            }
            // task is reassigned to what task.f returns, so waitingForNetInitialize works on the
            // value that includes the initMelveRen continuation rather than the cookie-only one.
            if (task != null) {
                // MelveRen init runs even if the cookie task failed, since the continuation ignores
                // the previous result.
                task = task.f(new d() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final Object a(f task) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 136617);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        NetInitializer.initMelveRen(context);
                        return Boolean.valueOf(true);
                    }
                }, f.i, null);
            }
        }
    }

    /**
     * Unlike the other init methods, this one has no patch check on entry and always takes the f.a
     * path, with the continuation on f.k; it still replaces task under the class lock.
     */
    @Deprecated
    public static synchronized void initMelveRenAndCookieManagerSync(final Context context) {
        synchronized (NetInitializer.class) {
            task = f.a(initCookieManager(context));
            if (task != null) {
                task = task.f(new d() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final Object a(f task) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 136619);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        NetInitializer.initMelveRen(context);
                        return Boolean.valueOf(true);
                    }
                }, f.k, null);
            }
        }
    }

    /**
     * Replaces ActivityThread's mInitialApplication, reached by reflection, with
     * AwemeApplication.hostApplication. Its checked exceptions go to the caller; in
     * tryInitCookieManager they land in the catch-all.
     */
    public static void setInitApplication() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 136634).isSupported) {
            return;
        }
        Field declaredField = Class.forName("android.app.ActivityThread").getDeclaredField("mInitialApplication");
        declaredField.setAccessible(true);
        declaredField.set(ActivityThreadHolder.get(), AwemeApplication.hostApplication);
    }

    /**
     * Same chain as initMelveRenAndCookieManagerAsync, except that with the flag on, the cookie
     * step is the high-priority Callable given the application context and goes through f.a
     * instead of f.d; initMelveRen still receives the context passed in.
     */
    public static synchronized void initMelveRenAndCookieManagerAsyncHigh(final Context context) {
        synchronized (NetInitializer.class) {
            if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 136627).isSupported) {
                return;
            }
            if (!FeatureFlags.isEnabled(context)) {
                task = f.a(initCookieManager(context));
            } else {
                task = f.a(initCookieManagerHighPriority(context.getApplicationContext()));
            }
            if (task != null) {
                task = task.f(new d() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final Object a(f task) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 136618);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // MelveRen init is raised as well; the thread is set to 10 afterwards.
                        Process.setThreadPriority(-10);
                        NetInitializer.initMelveRen(context);
                        Process.setThreadPriority(10);
                        return Boolean.valueOf(true);
                    }
                }, f.i, null);
            }
        }
    }
}
