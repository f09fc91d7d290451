/*
 * Splits a url at its first '?' into a base url and an insertion-ordered map of decoded query
 * pairs. Callers change entries in the map, and the url is rebuilt by encoding the map back.
 * parseQuery turns the query into a flat key, value list, which the String constructor folds into
 * queryMap.
 */
package app.net.retrofit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import android.net.Uri;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UrlParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The url without its query; the query's pairs are in queryMap (RankService edits them). */
    public String baseUrl;
    /**
     * Insertion order is kept, so a repeated key stays at its first position but holds its last
     * value.
     */
    public Map<String, String> queryMap = new LinkedHashMap<>();

    public UrlParams() {
    }

    /**
     * A null url gives an empty base url and no query.
     */
    public UrlParams(String url) {
        String full = url == null ? "" : url;
        int q = full.indexOf('?');
        baseUrl = q < 0 ? full : full.substring(0, q);
        if (q >= 0) {
            List<String> pairs = parseQuery(full.substring(q + 1));
            // The list alternates key and value, so the loop steps by two. Pairs with an empty
            // key, such as the one a trailing '&' produces, are dropped.
            for (int i = 0; i + 1 < pairs.size(); i += 2) {
                if (!pairs.get(i).isEmpty()) {
                    queryMap.put(pairs.get(i), pairs.get(i + 1));
                }
            }
        }
    }

    public UrlParams(Uri uri) {
        this(uri == null ? null : uri.toString());
    }

    /** Sets query parameter key, in place of a value the url had for it. */
    public void put(String key, String value) {
        queryMap.put(key, value);
    }

    /** The url with the query rebuilt from queryMap (a null value gives a bare key). */
    @Override
    public String toString() {
        // A round trip can change the text: "q=a+b" decodes to "a b", which is written back as
        // "q=a%20b".
        StringBuilder builder = new StringBuilder(baseUrl == null ? "" : baseUrl);
        char separator = '?';
        for (Map.Entry<String, String> entry : queryMap.entrySet()) {
            builder.append(separator).append(Uri.encode(entry.getKey()));
            if (entry.getValue() != null) {
                builder.append('=').append(Uri.encode(entry.getValue()));
            }
            separator = '&';
        }
        return builder.toString();
    }
    /**
     * Returns decoded keys and values alternately, with null as the value of a key that has no
     * '='. For example, "a=1&b" gives ["a", "1", "b", null].
     */
    public static List<String> parseQuery(String query) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query}, (Object)null, changeQuickRedirect, true, 127769);
            if (proxyResult.isSupported) {
                return (List)proxyResult.result;
            }
        }

        List<String> result = new ArrayList();

        // The <= bound also handles an empty last segment: "a=1&" ends with ["", null], and an
        // empty query gives ["", null].
        for(int pos = 0; pos <= query.length(); ++pos) {
            int end = query.indexOf('&', pos);
            if (end == -1) {
                end = query.length();
            }

            int separator = query.indexOf('=', pos);
            // An '=' that lies past the next '&' belongs to a later pair. For "a&b=2", the first
            // segment becomes "a" with a null value.
            if (separator != -1 && separator <= end) {
                String key = query.substring(pos, separator);
                // URLDecoder.decode turns percent escapes into characters and '+' into a space; a
                // malformed escape throws IllegalArgumentException.
                result.add(URLDecoder.decode(key));
                String value = query.substring(separator + 1, end);
                result.add(URLDecoder.decode(value));
            } else {
                String key = query.substring(pos, end);
                result.add(URLDecoder.decode(key));
                result.add((String)null);
            }

            // pos lands on the '&', and the loop's ++pos steps past it to the next pair.
            pos = end;
        }

        return result;
    }
}
