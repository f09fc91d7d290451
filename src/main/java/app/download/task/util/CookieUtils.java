package app.download.task.util;

import android.text.TextUtils;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Joins the cookies that the WebView and the app's cookie jar hold for a page.
 */
public final class CookieUtils {
    private CookieUtils() {
    }

    /**
     * The cookies for uri as "name=value" items: the WebView's first, then the jar's; a name the
     * WebView already gave is not repeated.
     */
    public static List<String> fetchCookies(android.webkit.CookieManager webCookies, CookieManager jar, URI uri) {
        Map<String, String> byName = new LinkedHashMap<>();
        if (webCookies != null) {
            String header = webCookies.getCookie(uri.toString());
            if (!TextUtils.isEmpty(header)) {
                for (String part : header.split(";")) {
                    String item = part.trim();
                    if (item.isEmpty()) {
                        continue;
                    }
                    int eq = item.indexOf('=');
                    String name = eq < 0 ? item : item.substring(0, eq);
                    if (!byName.containsKey(name)) {
                        byName.put(name, item);
                    }
                }
            }
        }
        if (jar != null) {
            for (HttpCookie cookie : jar.getCookieStore().get(uri)) {
                if (!byName.containsKey(cookie.getName())) {
                    byName.put(cookie.getName(), cookie.getName() + "=" + cookie.getValue());
                }
            }
        }
        return new ArrayList<>(byName.values());
    }
}
