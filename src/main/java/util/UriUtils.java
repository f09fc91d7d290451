/*
 * Parses a string into an android.net.Uri with Uri.parse, unless a Robust patch returns its own
 * result.
 */
package util;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Uri helper
 */
public class UriUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Uri parseUri(String uriString) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{uriString}, null, changeQuickRedirect, true, 112971);
        return patchProxyResult.isSupported ? (Uri) patchProxyResult.result : Uri.parse(uriString);
    }
}
