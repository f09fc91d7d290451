package g.a.f0.d0;

import java.util.List;

import g.a.f0.w_2;

/**
 * The chain handed to the interceptor at index: c is its request; a(request) passes it on to the
 * next interceptor, the last of which is the one that sends it.
 */
public final class b implements a.a_2 {
    public final List<a> a;
    public final int b;
    public final g.a.f0.b0.c c;
    /** The same as c. */
    public final g.a.f0.b0.c request;
    public final g.a.f0.b d;
    /** The call's timing data, shared by every step of the chain. */
    public final app.network.FlowContract metrics;

    public b(List<a> interceptors, int index, g.a.f0.b0.c request, g.a.f0.b call) {
        this(interceptors, index, request, call, request != null ? request.metrics : new app.network.FlowContract());
    }

    public b(List<a> interceptors, int index, g.a.f0.b0.c request, g.a.f0.b call, app.network.FlowContract metrics) {
        this.metrics = metrics;
        this.a = interceptors;
        this.b = index;
        this.c = request;
        this.request = request;
        this.d = call;
    }

    @Override
    public g.a.f0.b0.c request() {
        return c;
    }

    @Override
    public w_2 a(g.a.f0.b0.c request) {
        if (b >= a.size()) {
            throw new AssertionError("no interceptor left to send " + request);
        }
        b next = new b(a, b + 1, request, d, metrics);
        w_2 response = a.get(b).b(next);
        if (response == null) {
            throw new NullPointerException("interceptor " + a.get(b) + " returned null");
        }
        return response;
    }

    /** The same as a(request). */
    public w_2 proceed(g.a.f0.b0.c request) {
        return a(request);
    }

    public g.a.f0.b call() {
        return d;
    }
}
