/*
 * Provides process-wide helpers for routing content provider requests through stub authorities. A
 * lazily created single instance collects, while it is being built, the providers declared in the
 * hot-update package archive whose process matches the current one. The index helpers locate
 * arguments by type or by content for ProviderInvocationHandler. getStubAuthority and
 * getStubAuthorityForTarget turn a process name, or a target authority, into a stub authority
 * built from ProxyContentProvider.stubAuthorityFormat. Each method first lets PatchProxy supply
 * its result.
 */
package hotupdate.provider;


import ext.sdk.thanos.common.util.ApkLog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.thanos.hotupdate.util.ThanosHotUpdatePackageManagerUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import activity.stub.IncrementComponentManager;
import app.process.AppEnv;
import ext.sdk.thanos.common.util.AppHelper;
import java.util.ArrayList;
import java.util.List;

public class ProviderStubManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled only by the constructor; it stays empty when the archive info, its providers array or
     * its applicationInfo is missing.
     */
    public List<ProviderInfo> providers = new ArrayList<>();

    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    public static volatile ProviderStubManager instance;

    public ProviderStubManager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118754).isSupported) {
            return;
        }
        PackageInfo packageArchiveInfo = ThanosHotUpdatePackageManagerUtils.getUsePackageArchiveInfo(PackageManager.GET_PROVIDERS);
        if (packageArchiveInfo == null) {
            return;
        }
        if (packageArchiveInfo.providers == null) {
            return;
        }
        if (packageArchiveInfo.applicationInfo == null) {
            return;
        }
        // The app identity is used as the current process name when it is non-empty; otherwise the
        // real process name is used.
        String processName = AppEnv.getAppIdentity();
        if (TextUtils.isEmpty(processName)) {
            processName = AppEnv.getProcessName();
        }
        String processKey = IncrementComponentManager.getProcessKey(processName);
        for (ProviderInfo provider : packageArchiveInfo.providers) {
            // A provider with no process attribute is treated as running in
            // AppEnv.getProcessName(); it is kept if its process equals either the current name or
            // the key derived from it.
            String realProcessName = TextUtils.isEmpty(provider.processName) ? AppEnv.getProcessName() : provider.processName;
            if (!TextUtils.equals(processName, realProcessName) && !TextUtils.equals(processKey, realProcessName)) {
                continue; //跳过与当前进程不匹配的组件
            }
            // Each matching provider is added unless PatchProxy reports that a patch takes over
            // this step.
            if (!PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 118750).isSupported) {
                providers.add(provider);
            }
        }
    }

    /**
     * Static entry point used by ProviderInvocationHandler; returns -1 when no parameter type
     * matches.
     */
    public static int indexOfParamTypeFor(ProviderStubManager manager, Class[] parameterTypes, Class type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{manager, parameterTypes, type}, null, changeQuickRedirect, true, 118760);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return manager.indexOfParamType(parameterTypes, type);
    }

    public static ProviderStubManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118761);
        if (result.isSupported) {
            return (ProviderStubManager) result.result;
        }
        // The first check avoids taking the lock once the instance exists; the second, made inside
        // the lock, stops two threads from each building one.
        if (instance == null) {
            synchronized (ProviderStubManager.class) {
                if (instance == null) {
                    instance = new ProviderStubManager();
                }
            }
        }
        return instance;
    }

    public final int findStringArgIndex(final Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 118757);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (args != null && args.length > 0) {
            // On API 29 and above, or on an API 28 preview build, index 2 is returned without
            // looking at the contents. On older releases the first non-empty String wins, so
            // {"a","b"} gives 0 there but 2 on API 29; null or empty args give -1.
            if (Build.VERSION.SDK_INT >= 29 || (Build.VERSION.SDK_INT == 28 && Build.VERSION.PREVIEW_SDK_INT > 0)) {
                return 2;
            }
            for (int i = 0; i < args.length; i++) {
                if (args[i] != null && args[i] instanceof String && ((String) args[i]).length() > 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final int indexOfParamType(Class[] parameterTypes, Class<?> type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parameterTypes, type}, this, changeQuickRedirect, false, 118758);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (parameterTypes == null) {
            return -1;
        }
        for (int i = 0; i < parameterTypes.length; i++) {
            // Picks the first parameter whose declared type is type or a subtype; for example, for
            // (Uri, ContentValues) and ContentValues.class the result is 1.
            if (type.isAssignableFrom(parameterTypes[i])) {
                return i;
            }
        }
        return -1;
    }

    public final String getStubAuthority(String targetProcessName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targetProcessName}, this, changeQuickRedirect, false, 118756);
        if (result.isSupported) {
            return (String) result.result;
        }
        String stubProcessName;
        // The main process always maps to P0. Other processes use their suffix with thanosP
        // shortened to P, so a suffix of thanosP2 formats the authority with P2.
        if (AppHelper.isMainProcess(AppEnv.application, targetProcessName)) {
            stubProcessName = "P0";
        } else {
            stubProcessName = IncrementComponentManager.getProcessSuffix(targetProcessName);
        }
        // An empty segment throws instead of producing an authority with nothing in its process
        // slot.
        if (TextUtils.isEmpty(stubProcessName)) {
            throw new RuntimeException("stubProcessName is empty!! targetProcessName is " + targetProcessName);
        } else {
            return String.format(ProxyContentProvider.stubAuthorityFormat, stubProcessName.replace("thanosP", "P"));
        }
    }


    public String getStubAuthorityForTarget(String targetAuthority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targetAuthority}, this, changeQuickRedirect, false, 118763);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Returns null for an empty authority or for one that IncrementComponentManager does not
        // know. Otherwise the stub is chosen from the target's process name, so providers sharing
        // a process share a stub.
        if (TextUtils.isEmpty(targetAuthority)) return null;
        ProviderInfo targetProvider = IncrementComponentManager.getProviderInfo(targetAuthority);
        if (targetProvider == null) return null;
        // getStubAuthority is evaluated twice, once for this log line and once for the return
        // value, and either call throws if the process yields an empty segment.
        ApkLog.info("ProviderStubManagerN", String.format("targetProvider = %s, stubProvider = %s", targetAuthority, getStubAuthority(targetProvider.processName)));
        return getStubAuthority(targetProvider.processName);
    }

}
