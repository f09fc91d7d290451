package com.bytedance.thanos.hotupdate.comp.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import ext.sdk.thanos.common.util.ApkLog;
import hotupdate.ipc.ActivityStubManager;
import hotupdate.ipc.ServiceStubManager;

/**
 * The provider through which one process hands the binders of its stub managers to the others
 * (the app declares one per process, authorities "&lt;package&gt;.CompManagerProvider_P1" to "_P4"):
 * {@link #call} answers in the provider's own process with the local manager's binder, and the
 * rawGet* lookups find the provider that runs in the asked process (null = the main process) and
 * ask it.
 */
public class CompManagerProvider extends ContentProvider {
    public static final String TAG = "CompManagerProvider";
    public static final String METHOD_GET_ACTIVITY_STUB_MANAGER = "getActivityStubManager";
    public static final String METHOD_GET_SERVICE_STUB_MANAGER = "getServiceStubManager";
    public static final String KEY_BINDER = "binder";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        IBinder binder = null;
        if (METHOD_GET_ACTIVITY_STUB_MANAGER.equals(method)) {
            binder = CompManagerHelper.getActivityStubManagerOfCurrentProcess().asBinder();
        } else if (METHOD_GET_SERVICE_STUB_MANAGER.equals(method)) {
            binder = CompManagerHelper.getServiceStubManagerOfCurrentProcess().asBinder();
        }
        if (binder == null) {
            return null;
        }
        Bundle result = new Bundle();
        result.putBinder(KEY_BINDER, binder);
        return result;
    }

    public static ActivityStubManager rawGetActivityStubManager(Context context, String processName) {
        return ActivityStubManager.ActivityStubManagerStub.asInterface(
                rawGetBinder(context, processName, METHOD_GET_ACTIVITY_STUB_MANAGER));
    }

    public static ServiceStubManager rawGetServiceStubManager(Context context, String processName) {
        return ServiceStubManager.ServiceStubManagerStub.asInterface(
                rawGetBinder(context, processName, METHOD_GET_SERVICE_STUB_MANAGER));
    }

    /** The binder that the provider of the given process answers for the method, or null. */
    public static IBinder rawGetBinder(Context context, String processName, String method) {
        if (context == null) {
            return null;
        }
        String authority = findAuthority(context, processName);
        if (authority == null) {
            ApkLog.error(TAG, "no CompManagerProvider runs in process " + processName);
            return null;
        }
        try {
            Bundle result = context.getContentResolver().call(Uri.parse("content://" + authority), method, null, null);
            return result == null ? null : result.getBinder(KEY_BINDER);
        } catch (Throwable t) {
            ApkLog.error(TAG, "call " + method + " on " + authority + " failed: " + t);
            return null;
        }
    }

    /**
     * The authority of the app's CompManagerProvider that runs in the process (a provider without
     * a process of its own runs in the main process, named like the package).
     */
    public static String findAuthority(Context context, String processName) {
        String packageName = context.getPackageName();
        String target = TextUtils.isEmpty(processName) ? packageName : processName;
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PROVIDERS);
        } catch (Throwable t) {
            return null;
        }
        if (info == null || info.providers == null) {
            return null;
        }
        String prefix = packageName + ".CompManagerProvider";
        for (ProviderInfo provider : info.providers) {
            if (provider == null || provider.authority == null || !provider.authority.startsWith(prefix)) {
                continue;
            }
            String providerProcess = TextUtils.isEmpty(provider.processName) ? packageName : provider.processName;
            if (target.equals(providerProcess)) {
                return provider.authority;
            }
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
