package g.a.m0.l;

import g.a.f0.d0.a;
import g.a.f0.w_2;

/**
 * The first step of every retrofit chain that ClientFactory builds (before NetInitInterceptor).
 * Nothing in this app's network layer is done at that point, so it hands the request on
 * unchanged and returns the response of the rest of the chain.
 */
public class b implements a {
    @Override
    public w_2 b(a_2 chain) {
        return chain.a(chain.request());
    }
}
