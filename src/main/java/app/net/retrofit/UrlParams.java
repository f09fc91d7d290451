/*
 * Splits a query string into a flat list of alternating URL-decoded keys and values, using null as
 * the value of a key with no '='. For example, "a=1&b" gives [a, 1, b, null]. A null query throws
 * NullPointerException at the first length call.
 */
package app.net.retrofit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class UrlParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static List<String> parseQuery(String query) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query}, (Object)null, changeQuickRedirect, true, 127769);
            if (proxyResult.isSupported) {
                return (List)proxyResult.result;
            }
        }

        List<String> result = new ArrayList();

        // pos may equal the length, so an empty query or a trailing '&' still adds an empty key
        // with a null value; setting pos to end and then applying ++ steps past each '&'.
        for(int pos = 0; pos <= query.length(); ++pos) {
            int end = query.indexOf('&', pos);
            if (end == -1) {
                end = query.length();
            }

            int separator = query.indexOf('=', pos);
            // The check separator <= end stops an '=' from a later pair being used: in "a&b=2",
            // pos 0 has end 1 and separator 3, so "a" gets null.
            if (separator != -1 && separator <= end) {
                String key = query.substring(pos, separator);
                // URLDecoder turns '+' into a space and %XX escapes into characters, for keys and
                // values alike.
                result.add(URLDecoder.decode(key));
                String value = query.substring(separator + 1, end);
                result.add(URLDecoder.decode(value));
            } else {
                String key = query.substring(pos, end);
                result.add(URLDecoder.decode(key));
                result.add((String)null);
            }

            pos = end;
        }

        return result;
    }
}
