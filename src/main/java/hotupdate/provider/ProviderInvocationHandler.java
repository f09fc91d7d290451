/*
 * Wraps a target whose methods are named like content provider operations, rewriting each outgoing
 * call so it goes to a redirect authority while carrying the target authority along. Each invoke
 * first lets the patch hook take over. Otherwise, call gets the target authority put into its
 * extras Bundle, and query, insert, bulkInsert, delete and update get their Uri re-pointed, with
 * the original authority kept as a query parameter. The argument array, possibly changed in place,
 * is then passed reflectively to the wrapped target.
 */
package hotupdate.provider;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ProviderInvocationHandler implements InvocationHandler {

    /**
     * Patch hook consulted at the start of invoke; when it reports a call as supported, its result
     * replaces the normal path entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProviderStubManager manager;
    public final String authority;
    /**
     * Construction-time arguments, separate from the per-call args of invoke; the element at
     * authorityIndex is read as the String authority that calls are redirected to.
     */
    public final Object[] args;
    public final int authorityIndex;
    /**
     * Object that receives every call not answered by the patch hook or by the null-values
     * shortcuts below.
     */
    public final Object target;

    public ProviderInvocationHandler(ProviderStubManager manager, final String authority, final Object[] args, int authorityIndex, final Object target) {
        this.manager = manager;
        this.authority = authority;
        this.args = args;
        this.authorityIndex = authorityIndex;
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // A patch registered through changeQuickRedirect may answer the call outright; its result
        // is returned and nothing below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, 118749);
        if (result.isSupported) {
            return result.result;
        }

        String authority;

        switch (method.getName()) {
            case "call":
                // The local authority is the redirect destination, while the field authority is
                // what gets recorded as the target.
                authority = (String) this.args[this.authorityIndex];
                // Two further patch checks, one static and one on the manager, each skip the
                // default rewrite when they report support.
                if (!PatchProxy.proxy(new Object[]{manager, args, this.authority, authority}, null,
                        ProviderStubManager.changeQuickRedirect, true, 118752).isSupported) {
                    if (!PatchProxy.proxy(new Object[]{args, this.authority, authority}, manager,
                            ProviderStubManager.changeQuickRedirect, false, 118764).isSupported && args != null) {
                        // Positions of the authority string and the extras bundle depend on the call signature
                        int length = args.length;
                        int stringIndex;
                        int bundleIndex;
                        // With five arguments the Bundle is at index 4 and a String at index 1.
                        // With four there is no String to replace. Any other count leaves the
                        // switch without touching args.
                        if (length == 4) {
                            bundleIndex = 3;
                            stringIndex = -1;
                        } else if (length == 5) {
                            bundleIndex = 4;
                            stringIndex = 1;
                        } else if (length == 6) {
                            bundleIndex = 5;
                            stringIndex = 2;
                        } else {
                            break;
                        }
                        Bundle bundle;
                        // A missing or non-Bundle extras slot is replaced with a fresh Bundle, so
                        // the target authority can always be attached.
                        if (args[bundleIndex] != null && args[bundleIndex] instanceof Bundle) {
                            bundle = (Bundle) args[bundleIndex];
                        } else {
                            bundle = new Bundle();
                            args[bundleIndex] = bundle;
                        }
                        if (stringIndex >= 0 && args[stringIndex] != null && args[stringIndex] instanceof String) {
                            args[stringIndex] = authority;
                        }
                        // Written whether or not a String argument was replaced.
                        bundle.putString("thanos_target_authority", this.authority);
                    }
                }
                break;
            case "query":
            case "insert":
            case "bulkInsert":
            case "delete":
            case "update":
                Class[] parameterTypes = method.getParameterTypes();
                authority = (String) this.args[this.authorityIndex];
                if (!PatchProxy.proxy(new Object[]{manager, parameterTypes, args, authority}, null,
                        ProviderStubManager.changeQuickRedirect, true, 118753).isSupported) {
                    if (!PatchProxy.proxy(new Object[]{parameterTypes, args, authority}, manager,
                            ProviderStubManager.changeQuickRedirect, false, 118755).isSupported) {
                        // With no Uri parameter, the arguments pass through unchanged.
                        int uriIndex = manager.indexOfParamType(parameterTypes, Uri.class);
                        if (uriIndex != -1) {
                            Uri uri = (Uri) args[uriIndex];
                            // Route to the stub authority and keep the real one as a query parameter
                            args[uriIndex] = new Uri.Builder()
                                    .scheme(uri.getScheme())
                                    .authority(authority)
                                    .path(uri.getPath())
                                    .query(uri.getQuery())
                                    .fragment(uri.getFragment())
                                    .appendQueryParameter("thanos_target_authority", uri.getAuthority())
                                    .build();
                        }
                    }
                }
                break;
            default:
                break;
        }

        // An insert whose ContentValues argument is null returns null without reaching the target;
        // an update in the same case returns -1 below.
        if (method.getName().equals("insert") && args[ProviderStubManager.indexOfParamTypeFor(manager, method.getParameterTypes(), ContentValues.class)] == null) {
            return null;
        }
        if (method.getName().equals("update") && args[ProviderStubManager.indexOfParamTypeFor(manager, method.getParameterTypes(), ContentValues.class)] == null) {
            return -1;
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwrapping the reflective wrapper lets callers see the target's own exception rather
            // than InvocationTargetException.
            throw e.getCause() != null ? e.getCause() : e;
        }
    }


}
