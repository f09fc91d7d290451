/*
 * Acts as a stub content provider: it accepts requests addressed to its own authority and passes
 * them on to the real provider named inside each request. The real authority arrives either as the
 * thanos_target_authority extra for call or as a query parameter of that name on the Uri.
 * forwardCall and toTargetUri recover it and accept it only if IncrementComponentManager has
 * provider info for it. Insert, update, bulkInsert and call are re-issued through the context's
 * ContentResolver. Delete, getType, query, openFile and openTypedAssetFile first look, through
 * findLocalProvider, for an instance already loaded in this process. Unresolvable targets yield
 * null or -1.
 */
package hotupdate.provider;


import ext.sdk.thanos.common.util.ApkLog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import activity.stub.IncrementComponentManager;
import app.process.AppEnv;
import app.reflect2.FieldReader;
import shared.sdk.system.reflect.ActivityThreadHolder;
import java.io.FileNotFoundException;
import java.util.Map;

public class ProxyContentProvider extends ContentProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Format with one %s for the process segment, filled in by
     * ProviderStubManager.getStubAuthority.
     */
    public static String stubAuthorityFormat;
    /**
     * Matches only a P followed by a single digit, so a segment such as P10 does not fit this
     * pattern.
     */
    public static String stubAuthorityPattern;

    static {

        // Both values depend on the package name and are fixed once, when the class loads. If
        // AppEnv.context is null at that moment they hold the literal "empty", and String.format
        // on that ignores its argument.
        if (AppEnv.context != null) {
            stubAuthorityFormat = AppEnv.context.getPackageName() + ".hotupdate.comp.provider.%s.STUB_AUTHORITY";
            stubAuthorityPattern = AppEnv.context.getPackageName() + ".hotupdate.comp.provider.P[0-9].STUB_AUTHORITY";
        } else {
            stubAuthorityFormat = "empty";
            stubAuthorityPattern = "empty";
        }
    }

    /**
     * Uses the runtime simple class name, so a subclass logs under its own name.
     */
    public final String tag = getClass().getSimpleName();


    public ProxyContentProvider() {
    }

    /**
     * Forwards the call to the provider whose authority is carried in the extras.
     */
    @Override
    public Bundle call(String authority, String method, String arg, Bundle extras) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{authority, method, arg, extras}, this, changeQuickRedirect, false, 118747);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        return forwardCall(method, arg, extras);
    }

    /**
     * Both call overloads share one forwarding path; any authority argument is ignored and routing
     * relies only on the extras.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{method, arg, extras}, this, changeQuickRedirect, false, 118735);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        return forwardCall(method, arg, extras);
    }

    /**
     * Forwards only when the extras name a target known to IncrementComponentManager and a context
     * exists; in every other case it returns null.
     */
    public final Bundle forwardCall(String method, String arg, Bundle extras) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{method, arg, extras}, this, changeQuickRedirect, false, 118748);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        ApkLog.info(tag, "call");
        String targetAuthority = null;
        if (extras != null) {
            targetAuthority = extras.getString("thanos_target_authority");
        }
        if (targetAuthority != null && IncrementComponentManager.getProviderInfo(targetAuthority) != null
                && getContext() != null) {
            Uri uri = new Uri.Builder()
                    .scheme(ContentResolver.SCHEME_CONTENT)
                    .authority(targetAuthority)
                    .build();
            // Removing the key changes the bundle the caller passed in, and the target provider
            // never sees the marker.
            extras.remove("thanos_target_authority");
            return getContext().getContentResolver().call(uri, method, arg, extras);
        }
        return null;
    }

    /**
     * Finds a provider instance already running in this process. It reads the
     * mLocalProvidersByName map, keyed by ComponentName, from the object returned by
     * ActivityThreadHolder.get(), and then reads the mLocalProvider field of the matching holder.
     * It returns null when the provider info lacks a name or package, when the provider is not
     * local, or when any reflective step throws, because every Throwable is swallowed.
     */
    public ContentProvider findLocalProvider(String realAuthority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{realAuthority}, this, changeQuickRedirect, false, 118746);
        if (result.isSupported) {
            return (ContentProvider) result.result;
        }
        ProviderInfo provider = IncrementComponentManager.getProviderInfo(realAuthority);
        if (provider != null && !TextUtils.isEmpty(provider.name) && !TextUtils.isEmpty(provider.packageName)) {
            try {
                ComponentName componentName = new ComponentName(provider.packageName, provider.name);
                Map mLocalProvidersByName = (Map)
                        FieldReader.readField(ActivityThreadHolder.get(), "mLocalProvidersByName");
                Object contentProviderHolder = mLocalProvidersByName.get(componentName);
                Object localProvider = FieldReader.readField(contentProviderHolder, "mLocalProvider");
                // The instanceof test also rejects a null field value.
                if (localProvider instanceof ContentProvider) {
                    return (ContentProvider) localProvider;
                }
            } catch (Throwable throwable) {
            }
        }
        return null;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, values}, this, changeQuickRedirect, false, 118736);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ApkLog.info(tag, "bulkInsert");
        // bulkInsert always goes through the resolver; -1 means the target could not be resolved
        // or there is no context.
        Uri targetUri = toTargetUri(uri);
        if (targetUri != null && getContext() != null) {
            return getContext().getContentResolver().bulkInsert(targetUri, values);
        }
        return -1;
    }

    public final Uri toTargetUri(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 118740);
        if (result.isSupported) {
            return (Uri) result.result;
        }
        String targetAuthority = uri.getQueryParameter("thanos_target_authority");
        if (TextUtils.isEmpty(targetAuthority)) {
            return null;
        }
        if (IncrementComponentManager.getProviderInfo(targetAuthority) == null) {
            return null;
        }
        return new Uri.Builder()
                .scheme(uri.getScheme())
                .authority(targetAuthority)
                .path(uri.getPath())
                .query(uri.getQuery())
                .fragment(uri.getFragment())
                .build();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, selection, selectionArgs}, this, changeQuickRedirect, false, 118743);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ApkLog.info(tag, "delete");
        Uri targetUri = toTargetUri(uri);
        if (targetUri != null && getContext() != null) {
            int delete;
            // A local FileProvider is called directly with the original uri, not targetUri; any
            // other provider is reached through the resolver with targetUri.
            ContentProvider localProvider = findLocalProvider(targetUri.getAuthority());
            if (localProvider instanceof androidx.core.content.FileProvider) {
                delete = localProvider.delete(uri, selection, selectionArgs);
            } else {
                delete = getContext().getContentResolver().delete(targetUri, selection, selectionArgs);
            }
            return delete;
        }
        return -1;
    }

    @Override
    public String getType(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 118738);
        if (result.isSupported) {
            return (String) result.result;
        }
        String type;
        ApkLog.info(tag, "getType");
        Uri targetUri = toTargetUri(uri);
        if (targetUri == null || getContext() == null) {
            return null;
        }
        // Same split as delete: a local FileProvider gets the original uri, and everything else
        // goes through the resolver's getType.
        ContentProvider localProvider = findLocalProvider(targetUri.getAuthority());
        if (localProvider instanceof androidx.core.content.FileProvider) {
            type = localProvider.getType(uri);
        } else {
            type = getContext().getContentResolver().getType(targetUri);
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, values}, this, changeQuickRedirect, false, 118741);
        if (result.isSupported) {
            return (Uri) result.result;
        }
        ApkLog.info(tag, "insert");
        // The ContentValues are forwarded unchanged, and null comes back when the target cannot be
        // resolved.
        Uri targetUri = toTargetUri(uri);
        if (targetUri != null && getContext() != null) {
            return getContext().getContentResolver().insert(targetUri, values);
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118742);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // No state is set up here; the method only logs and reports false.
        ApkLog.info(tag, "onCreate");
        return false;
    }


    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, mode}, this, changeQuickRedirect, false, 118739);
        if (result.isSupported) {
            return (ParcelFileDescriptor) result.result;
        }
        ApkLog.info(tag, "openFile(Uri uri, String mode)");
        Uri targetUri = toTargetUri(uri);
        if (targetUri == null || getContext() == null) {
            return null;
        }
        // openFile has no resolver fallback. It needs the provider instance in this process,
        // passes it targetUri, and returns null when there is none.
        ContentProvider localProvider = findLocalProvider(targetUri.getAuthority());
        if (localProvider == null) {
            return null;
        }
        return localProvider.openFile(targetUri, mode);
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts, CancellationSignal signal) throws FileNotFoundException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, mimeTypeFilter, opts, signal}, this, changeQuickRedirect, false, 118745);
        if (result.isSupported) {
            return (AssetFileDescriptor) result.result;
        }
        ApkLog.info(tag, "openTypedAssetFile");
        Uri targetUri = toTargetUri(uri);
        if (targetUri == null || getContext() == null) {
            return null;
        }
        ContentProvider localProvider = findLocalProvider(targetUri.getAuthority());
        if (localProvider instanceof androidx.core.content.FileProvider) {
            // For a local FileProvider, the base ContentProvider implementation runs on the
            // original uri; on the platform that path calls back into this class's getType and
            // openFile, which resolve the target again.
            return super.openTypedAssetFile(uri, mimeTypeFilter, opts, signal);
        }
        // Other providers are reached through the resolver with targetUri, and the caller's
        // cancellation signal is passed along.
        return getContext().getContentResolver().openTypedAssetFileDescriptor(targetUri, mimeTypeFilter, opts, signal);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, 118737);
        if (result.isSupported) {
            return (Cursor) result.result;
        }
        ApkLog.info(tag, "query");
        Uri targetUri = toTargetUri(uri);
        if (targetUri != null && getContext() != null) {
            Cursor query;
            // Same split as delete and getType: a local FileProvider is queried with the original
            // uri, and any other provider through the resolver.
            ContentProvider localProvider = findLocalProvider(targetUri.getAuthority());
            if (localProvider instanceof androidx.core.content.FileProvider) {
                query = localProvider.query(uri, projection, selection, selectionArgs, sortOrder);
            } else {
                query = getContext().getContentResolver().query(targetUri, projection, selection, selectionArgs, sortOrder);
            }
            return query;
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, values, selection, selectionArgs}, this, changeQuickRedirect, false, 118744);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        ApkLog.info(tag, "update");
        // Update always goes through the resolver, and -1 signals an unresolved target or a
        // missing context.
        Uri targetUri = toTargetUri(uri);
        if (targetUri != null && getContext() != null) {
            return getContext().getContentResolver().update(targetUri, values, selection, selectionArgs);
        }
        return -1;
    }
}
