/*
 * Accepts a string only when it parses as a URI with both a scheme and a host.
 */
package app.live.model;

import android.net.Uri;
import android.text.TextUtils;

public final class UrlUtils {

    private UrlUtils() {
    }

    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
            return false;
        }
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            return false;
        }
        // A path like "/a/b" parses but has no scheme or host, so it is rejected.
        return !TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost());
    }
}
