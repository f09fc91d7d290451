package app.feature.interceptor;

/**
 * The interceptor that ClientFactory appends last when the task-optimised cold start is on. The
 * code shows no work of its own for that start beyond what the chain's other interceptors do (the
 * network set-up wait is NetInitInterceptor's), so it hands the request on unchanged.
 */
public class OptionalInterceptor implements g.a.f0.d0.a {
    @Override
    public g.a.f0.w_2 b(g.a.f0.d0.a.a_2 chain) {
        return chain.a(chain.request());
    }
}
