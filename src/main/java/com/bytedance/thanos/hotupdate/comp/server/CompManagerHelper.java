/*
 * Finds the ActivityStubManager or ServiceStubManager that serves a given process. The current
 * process gets its local singleton; any other process gets a binder proxy fetched through
 * CompManagerProvider and cached under its process name. Each remote lookup holds the cache map's
 * lock, reuses a cached proxy only if its binder still answers a ping, and otherwise evicts it and
 * retries up to MAX_RETRY_COUNT times before returning null. The activity and service paths are
 * parallel copies that share isBinderAlive. A separate flag, set explicitly or read once by
 * reflection through the base class loader, reports whether distributed stub management is
 * enabled.
 */
package com.bytedance.thanos.hotupdate.comp.server;


import ext.sdk.thanos.common.util.ApkLog;
import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;
import android.os.IInterface;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.thanos.BaseEnv;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.process.AppEnv;
import ext.sdk.thanos.common.util.AppHelper;
import app.reflect2.FieldReader;
import hotupdate.ipc.ActivityStubManager;
import hotupdate.ipc.ServiceStubManager;
import java.util.HashMap;
import java.util.Map;

public class CompManagerHelper {
    /**
     * Robust redirect hook. When PatchProxy.proxy reports isSupported, each method returns the
     * patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "CompManagerHelper";

    /** 是否支持分发四大组件到各个进程 */
    public static final boolean FLAG_SUPPORT_DISTRIBUTED_STUB_MANAGE = true;

    /**
     * Each failed attempt is followed by a 200 ms sleep, including the last. A lookup that never
     * succeeds therefore blocks for about 600 ms while holding the cache lock.
     */
    public static final int MAX_RETRY_COUNT = 3;

    /**
     * Keyed by process name and never holds the current process, which is served directly. Every
     * access goes through the *Locked helpers while the caller holds this map's monitor, because
     * HashMap is not thread-safe.
     */
    public static final Map<String, ActivityStubManager> sIActivityStubManagers = new HashMap<>();

    public static ActivityStubManager getActivityStubManager(String processName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{processName}, null, changeQuickRedirect, true, 118798);
        if (proxyResult.isSupported) {
            return (ActivityStubManager) proxyResult.result;
        }
        // A null or empty name falls back to AppEnv.getProcessName().
        // getActivityStubManagerOfMainProcess relies on this by passing null.
        processName = TextUtils.isEmpty(processName) ? AppEnv.getProcessName() : processName;
        // The current process gets the local singleton with no binder round trip and no caching.
        if (TextUtils.equals(processName, AppHelper.getProcessName())) {
            ActivityStubManager result = getActivityStubManagerOfCurrentProcess();
            ApkLog.info(TAG, "CompManagerHelper.getActivityStubManager(" + processName + "(current process)) success!, result: " + result);
            return result;
        }
        // The lock covers the cache check, the eviction and every retry. Concurrent lookups for
        // any process wait until the running one finishes.
        synchronized (sIActivityStubManagers) {
            ActivityStubManager service = getActivityStubManagerFromCacheLocked(processName);
            // A cached proxy is checked again on every call. A dead or unresponsive binder falls
            // through to eviction and a fresh fetch.
            if (isBinderAlive(service)) {
                ApkLog.info(TAG, "CompManagerHelper.getActivityStubManager(" + processName + ") success: " + service + ", from cache");
                return service;
            }
            removeActivityStubManagerFromCacheLocked(processName);
            // Example: if the provider returns null twice and then a live proxy, the caller sleeps
            // 400 ms in total and the third proxy is cached.
            for (int i = 0; i < MAX_RETRY_COUNT; i++) {
                service = CompManagerProvider.rawGetActivityStubManager(AppEnv.context, processName);
                if (isBinderAlive(service)) {
                    ApkLog.info(TAG, "CompManagerHelper.getActivityStubManager(" + processName + ") success: " + service + ", from raw get activity stub manager");
                    cacheActivityStubManagerLocked(processName, service);
                    return service;
                }
                SystemClock.sleep(200);
                ApkLog.info(TAG, "CompManagerHelper.getActivityStubManager(" + processName + ") retry connect, retry count: " + i);
            }
        }
        // Reached after all three attempts fail, once the lock is released. Callers must handle
        // the null result.
        ApkLog.error(TAG, "CompManagerHelper.getActivityStubManager(" + processName + ") failed!!! result: null");
        return null;
    }

    public static ActivityStubManager getActivityStubManagerOfCurrentProcess() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118797);
        if (proxyResult.isSupported) {
            return (ActivityStubManager) proxyResult.result;
        }
        app.sdk.patch.core.hotupdate.stub.ActivityStubManager result = app.sdk.patch.core.hotupdate.stub.ActivityStubManager.getInstance();
        ApkLog.info(TAG, "CompManagerHelper.getActivityStubManagerOfCurrentProcess success: " + result);
        return result;
    }

    public static ActivityStubManager getActivityStubManagerOfMainProcess() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118801);
        if (proxyResult.isSupported) {
            return (ActivityStubManager) proxyResult.result;
        }
        return getActivityStubManager(null);
    }

    /**
     * The *Locked helpers assume the caller already holds sIActivityStubManagers; they take no
     * lock of their own.
     */
    public static ActivityStubManager getActivityStubManagerFromCacheLocked(String processName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{processName}, null, changeQuickRedirect, true, 118789);
        if (proxyResult.isSupported) {
            return (ActivityStubManager) proxyResult.result;
        }
        return sIActivityStubManagers.get(processName);
    }

    public static void cacheActivityStubManagerLocked(String processName, ActivityStubManager value) {
        if (PatchProxy.proxy(new Object[]{processName, value}, null, changeQuickRedirect, true, 118799).isSupported) {
            return;
        }
        sIActivityStubManagers.put(processName, value);
    }

    public static void removeActivityStubManagerFromCacheLocked(String processName) {
        if (PatchProxy.proxy(new Object[]{processName}, null, changeQuickRedirect, true, 118802).isSupported) {
            return;
        }
        sIActivityStubManagers.remove(processName);
    }

    /**
     * Service counterpart of sIActivityStubManagers, with the same locking rule, guarded by its
     * own monitor.
     */
    public static final Map<String, ServiceStubManager> sIServiceStubManagers = new HashMap<>();

    /**
     * Same algorithm as getActivityStubManager, but it uses the service cache and
     * CompManagerProvider.rawGetServiceStubManager. Activity and service lookups lock different
     * maps, so they never block each other.
     */
    public static ServiceStubManager getServiceStubManager(String processName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{processName}, null, changeQuickRedirect, true, 118803);
        if (proxyResult.isSupported) {
            return (ServiceStubManager) proxyResult.result;
        }
        processName = TextUtils.isEmpty(processName) ? AppEnv.getProcessName() : processName;
        if (TextUtils.equals(processName, AppHelper.getProcessName())) {
            ServiceStubManager result = getServiceStubManagerOfCurrentProcess();
            ApkLog.info(TAG, "CompManagerHelper.getServiceStubManager(" + processName + "(current process)) success, result: " + result);
            return result;
        }
        synchronized (sIServiceStubManagers) {
            ServiceStubManager service = getServiceStubManagerFromCacheLocked(processName);
            if (isBinderAlive(service)) {
                ApkLog.info(TAG, "CompManagerHelper.getServiceStubManager(" + processName + ") success: " + service + ", from cache");
                return service;
            }
            removeServiceStubManagerFromCacheLocked(processName);
            for (int i = 0; i < MAX_RETRY_COUNT; i++) {
                service = CompManagerProvider.rawGetServiceStubManager(AppEnv.context, processName);
                if (isBinderAlive(service)) {
                    ApkLog.info(TAG, "CompManagerHelper.getServiceStubManager(" + processName + ") success: " + service + ", from raw get service stub manager");
                    cacheServiceStubManagerLocked(processName, service);
                    return service;
                }
                SystemClock.sleep(200);
                ApkLog.info(TAG, "CompManagerHelper.getServiceStubManager(" + processName + ") retry connect, retry count: " + i);
            }
        }
        ApkLog.error(TAG, "CompManagerHelper.getServiceStubManager(" + processName + ") failed!!!, result == null");
        return null;
    }

    public static ServiceStubManager getServiceStubManagerOfCurrentProcess() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118795);
        if (proxyResult.isSupported) {
            return (ServiceStubManager) proxyResult.result;
        }
        app.sdk.patch.core.hotupdate.stub.ServiceStubManager result = app.sdk.patch.core.hotupdate.stub.ServiceStubManager.getInstance();
        ApkLog.info(TAG, "CompManagerHelper.getServiceStubManagerOfCurrentProcess success: " + result);
        return result;
    }

    public static ServiceStubManager getServiceStubManagerOfMainProcess() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118796);
        if (proxyResult.isSupported) {
            return (ServiceStubManager) proxyResult.result;
        }
        return getServiceStubManager(null);
    }

    /**
     * Caller must hold sIServiceStubManagers, as with the activity helpers.
     */
    public static ServiceStubManager getServiceStubManagerFromCacheLocked(String processName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{processName}, null, changeQuickRedirect, true, 118800);
        if (proxyResult.isSupported) {
            return (ServiceStubManager) proxyResult.result;
        }
        return sIServiceStubManagers.get(processName);
    }

    public static void cacheServiceStubManagerLocked(String processName, ServiceStubManager value) {
        if (PatchProxy.proxy(new Object[]{processName, value}, null, changeQuickRedirect, true, 118793).isSupported) {
            return;
        }
        sIServiceStubManagers.put(processName, value);
    }

    public static void removeServiceStubManagerFromCacheLocked(String processName) {
        if (PatchProxy.proxy(new Object[]{processName}, null, changeQuickRedirect, true, 118794).isSupported) {
            return;
        }
        sIServiceStubManagers.remove(processName);
    }

    /**
     * A handle counts as usable only if it is non-null, has a binder, reports isBinderAlive, and
     * answers pingBinder. Any Throwable from these calls yields false instead of propagating, so
     * callers can treat it as a plain miss.
     */
    public static boolean isBinderAlive(IInterface service) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{service}, null, changeQuickRedirect, true, 118787);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            return service != null && service.asBinder() != null && service.asBinder().isBinderAlive() && service.asBinder().pingBinder();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Routes by the service's declared processName, so a null name leads to the default process.
     * targetServiceInfo itself must be non-null.
     */
    public static ServiceStubManager getCorrespondingServiceStubManager(ServiceInfo targetServiceInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{targetServiceInfo}, null, changeQuickRedirect, true, 118790);
        if (proxyResult.isSupported) {
            return (ServiceStubManager) proxyResult.result;
        }
        ServiceStubManager result = getServiceStubManager(targetServiceInfo.processName);
        return result;
    }

    /**
     * Same routing as for services, using the activity's declared processName.
     */
    public static ActivityStubManager getCorrespondingActivityStubManager(ActivityInfo targetActivityInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{targetActivityInfo}, null, changeQuickRedirect, true, 118792);
        if (proxyResult.isSupported) {
            return (ActivityStubManager) proxyResult.result;
        }
        ActivityStubManager result = getActivityStubManager(targetActivityInfo.processName);
        return result;
    }

    /**
     * Three states: null means not yet decided; otherwise the stored value is returned without
     * reflection.
     */
    public static Boolean sIsSupportDistributedStubManage = null;

    /**
     * An explicit value wins over the reflective read and takes effect on the next
     * isSupportDistributedStubManager call.
     */
    public static void setSupportDistributedStubManageFlag(boolean isSupport) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isSupport ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 118788).isSupported) {
            return;
        }
        sIsSupportDistributedStubManage = isSupport;
    }

    public static boolean isSupportDistributedStubManager() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118791);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (sIsSupportDistributedStubManage != null) {
            return sIsSupportDistributedStubManage;
        }
        // With no base class loader, returns false without caching, so a later call tries again.
        ClassLoader classLoaderForHotUpdate = BaseEnv.BASE_CLASSLOADER;
        if (classLoaderForHotUpdate == null) {
            return false;
        }
        try {
            // 读取基础ClassLoader中加载的本类的开关值
            Class<?> clazz = classLoaderForHotUpdate.loadClass(CompManagerHelper.class.getName());
            // The class loaded by the base loader may differ from this one and carry its own value
            // of the constant. A non-Boolean value fails the cast and ends in the catch.
            Boolean isSupport = (Boolean) FieldReader.readStaticField(clazz, "FLAG_SUPPORT_DISTRIBUTED_STUB_MANAGE");
            // A null field value is cached as false.
            sIsSupportDistributedStubManage = (isSupport != null && isSupport.booleanValue());
            return sIsSupportDistributedStubManage;
        } catch (Throwable e) {
            // Failure returns false without caching, so the next call repeats the reflective read.
            return false;
        }

    }
}
