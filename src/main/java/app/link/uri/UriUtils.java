package app.link.uri;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class UriUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Return a list of the decoded path segments of the uri
     *
     * @param   uriStr  The input URI
     * @return          a list of the decoded path segments of the uri, empty if the input is empty
     *
     */
    public static List<String> parsePathSegments(String uriStr) {
        // When a patch is installed for this method its result replaces the body below; otherwise
        // the original logic runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uriStr}, null, changeQuickRedirect, true, 138527);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        // A null or empty input gives a fresh empty list rather than parsing.
        if (TextUtils.isEmpty(uriStr)) {
            return new ArrayList<>();
        }
        Uri uri = Uri.parse(uriStr);
        return uri.getPathSegments();
    }

    /**
     * check whether the route (e.g: "sslocal://trending_words/:keywords?words=&lynx_fragid=") matches
     * the uri (e.g: "sslocal://trending_words/chinatech?words=chinatech&lynx_fragid=10") or not.
     * Path segments of the route that start with ":" match any segment; the query parameter names
     * of the route must appear in the same order in the uri, their values are not compared.
     *
     * @param   route   the route pattern which can be recognized by application's internal navigation center
     * @param   uri     The incoming uri to application
     * @return  true if "uri" matches "route"
     *
     */
    public static boolean matchesRoute(String route, String uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{route, uri}, null, changeQuickRedirect, true, 138524);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(route) || TextUtils.isEmpty(uri)) {
            return false;
        }
        Uri uri1 = Uri.parse(route);
        Uri uri2 = Uri.parse(uri);
        // Scheme and host must match exactly; TextUtils.equals treats two nulls as equal.
        if (TextUtils.equals(uri1.getScheme(), uri2.getScheme()) == false) {
            return false;
        }
        if (TextUtils.equals(uri1.getHost(), uri2.getHost()) == false) {
            return false;
        }
        List<String> list1 = uri1.getPathSegments();
        List<String> list2 = uri2.getPathSegments();
        // Placeholder segments stand for exactly one segment each, so a differing count can never
        // match.
        if (list1.size() != list2.size()) {
            return false;
        }

        for (int i = 0, size = list1.size(); i < size; i++) {
            // A segment beginning with ":" is a wildcard and accepts any value at the same index.
            if (list1.get(i).startsWith(":")) {
                continue;
            }
            if (!list1.get(i).equals(list2.get(i))) {
                return false;
            }
        }
        //默认query参数都是有序、完整的
        Set<String> queryNames1 = uri1.getQueryParameterNames();
        // Names are compared pairwise in iteration order, so the uri may carry extra trailing
        // names but not reordered ones. Example: route "?a=&b=" matches "?a=1&b=2&c=3" but not
        // "?b=2&a=1".
        if (queryNames1 != null && queryNames1.size() != 0) {
            Set<String> queryNames2 = uri2.getQueryParameterNames();
            Iterator<String> i1 = queryNames1.iterator();
            Iterator<String> i2 = queryNames2.iterator();
            while (i1.hasNext()) {
                if (!i2.hasNext()) {
                    return false;
                }
                String name1 = i1.next();
                String name2 = i2.next();
                if (TextUtils.equals(name1, name2) == false) {
                    return false;
                }
            }
        }
        // A route with no query parameters places no constraint on the uri's query.
        return true;
    }
}
