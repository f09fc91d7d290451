/*
 * Substitutes the ad's own macro values, URL-encoded, into a request's URL and rebuilds the
 * request through its builder. It is a BidPanel that overrides replaceMacros.
 */
package app.network.interceptor;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.util.StringUtils2;
import app.network.NetworkContext;
import app.network.http.Request;

import java.util.Map;

public class MacroReplaceInterceptor extends BidPanel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MacroReplaceInterceptor(NetworkContext context) {
        super(context);
    }

    @Override
    public Request replaceMacros(Request request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 158);
        if (result.isSupported) {
            return (Request) result.result;
        }
        String url = request.url;
        Map<String, String> macros = request.adInfo.macros;
        // With no macro map there is nothing to substitute, so the same request object comes back.
        if (macros == null) {
            return request;
        }
        try {
            for (Map.Entry<String, String> m : macros.entrySet()) {
                // Only keys that occur in the URL are used, and String.replace swaps every
                // occurrence; e.g. "?t=__TS__&u=__TS__" with {__TS__: "123"} gives "?t=123&u=123".
                if (!url.contains(m.getKey())) {
                    continue;
                }
                String value = StringUtils2.urlEncode(m.getValue());
                // An empty encoded value leaves the macro text in place instead of blanking it.
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                url = url.replace(m.getKey(), value);
            }
            Request.Builder builder = request.builder;
            builder.url = url;
            return builder.build();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return request;
    }
}
