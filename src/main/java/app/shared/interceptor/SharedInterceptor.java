package app.shared.interceptor;

import app.live.dslimit.RequestInterceptorChain;

/**
 * Puts the app's own retrofit clients through the shared request rewriting
 * ({@link RequestInterceptorChain}: the apis that limit or re-route traffic) that the live
 * clients run too; with no api added, requests go on unchanged.
 */
public class SharedInterceptor implements g.a.f0.d0.a {

    @Override
    public g.a.f0.w_2 b(g.a.f0.d0.a.a_2 chain) {
        return RequestInterceptorChain.getInstance().b(chain);
    }
}
