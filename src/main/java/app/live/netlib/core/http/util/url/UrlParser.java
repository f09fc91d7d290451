package app.live.netlib.core.http.util.url;

import android.net.Uri;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Splits a full URL for a retrofit-style client: the base ("scheme://host[:port]") that the client
 * is built for, and the path that the call requests, with the URL's query parameters moved into a
 * map. For example "https://a.com/web/page?x=1" gives ("https://a.com", "/web/page") and x=1.
 */
public final class UrlParser {
    private UrlParser() {
    }

    /**
     * Returns (base, path) of url and puts each query parameter of url into query (a parameter that
     * query already holds is overwritten). A URL without a scheme or host gives ("", url).
     */
    public static Pair<String, String> parseUrl(String url, Map<String, String> query) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String authority = uri.getEncodedAuthority();
        if (scheme == null || authority == null) {
            return new Pair<>("", url);
        }
        if (query != null) {
            for (String name : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(name);
                query.put(name, value == null ? "" : value);
            }
        }
        String path = uri.getEncodedPath();
        if (path == null || path.isEmpty()) {
            path = "/";
        }
        return new Pair<>(scheme + "://" + authority, path);
    }

    /**
     * Returns (base, path) of url like parseUrl and puts every value of each query parameter of
     * url, in order, into query; null for an address without scheme or host.
     */
    public static Pair<String, String> splitUrl(String url, Map<String, List<String>> query) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getEncodedAuthority() == null) {
            return null;
        }
        if (query != null) {
            for (String name : uri.getQueryParameterNames()) {
                query.put(name, new ArrayList<>(uri.getQueryParameters(name)));
            }
        }
        Pair<String, String> parts = parseUrl(url, null);
        return parts;
    }

    /** Whether value matches pattern: equal, or a pattern "*x" matches any value ending with "x". */
    public static boolean matches(String value, String pattern) {
        if (value == null || pattern == null) {
            return false;
        }
        if (pattern.startsWith("*")) {
            return value.endsWith(pattern.substring(1));
        }
        return value.equals(pattern);
    }
}
