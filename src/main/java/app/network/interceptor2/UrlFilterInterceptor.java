/*
 * Replaces each request's URL with the result of `NetworkUtils.filterUrl` and forwards the rebuilt
 * request.
 */
package app.network.interceptor2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;


public class UrlFilterInterceptor implements g.a.f0.d0.a {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public g.a.f0.w_2 b(g.a.f0.d0.a.a_2 chain) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 136653);
        if (result.isSupported) {
            return (g.a.f0.w_2) result.result;
        } else {
            g.a.f0.d0.b realChain = (g.a.f0.d0.b)chain;
            g.a.f0.b0.c request = realChain.request;

            String url = request.url;

            // Whatever `filterUrl` returns becomes the request URL exactly, and the original URL
            // is not kept.
            request = request.newBuilder().url(NetworkUtils.filterUrl(url)).build();
            return realChain.proceed(request);
        }
    }
}
