/*
 * Static helpers that read a query parameter from a Uri or a value from a string map, and turn a
 * string into a Uri. Each returns false or null instead of throwing: null inputs and empty keys
 * short-circuit, and a caught Throwable is logged under the tag ParsingUriParamHelper. Every
 * method except parseUri first lets a Robust patch take over the call.
 */
package app.hybrid.open;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.log.Logger2;

import java.util.Map;

public class UriParamHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean hasUriParam(Uri uri, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, str}, null, changeQuickRedirect, true, 1554);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            if (uri != null && !TextUtils.isEmpty(str)) {
                // A parameter written with no value, as in ?a=, gives an empty string rather than
                // null, so it still counts as present.
                return uri.getQueryParameter(str) != null;
            }
            return false;
        } catch (Throwable th) {
            Logger2.INSTANCE.error("ParsingUriParamHelper", th);
            return false;
        }
    }

    public static String getUriParam(Uri uri, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, str}, null, changeQuickRedirect, true, 1555);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Checked outside the try, so these cases return null without logging.
        if (uri == null || TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return uri.getQueryParameter(str);
        } catch (Throwable th) {
            Logger2.INSTANCE.error("ParsingUriParamHelper", th);
            return null;
        }
    }

    public static boolean hasMapParam(Map<String, String> map, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map, str}, null, changeQuickRedirect, true, 1548);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            if (map != null && !TextUtils.isEmpty(str)) {
                // True even when the key maps to null, unlike getMapParam, whose null result
                // cannot tell a null value from a missing key.
                return map.containsKey(str);
            }
            return false;
        } catch (Throwable th) {
            Logger2.INSTANCE.error("ParsingUriParamHelper", th);
            return false;
        }
    }

    public static String getMapParam(Map<String, String> map, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map, str}, null, changeQuickRedirect, true, 1549);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (map == null || TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return map.get(str);
        } catch (Throwable th) {
            Logger2.INSTANCE.error("ParsingUriParamHelper", th);
            return null;
        }
    }

    /** Parses a url; a null, empty or unparsable url gives null, and a failure is logged. */
    public static Uri parseUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url);
        } catch (Throwable th) {
            Logger2.INSTANCE.error("ParsingUriParamHelper", th);
            return null;
        }
    }
}
