package g.a.f0.d0;

import g.a.f0.w_2;

/**
 * One step of a call's request pipeline (declares no checked exception; failures of the client
 * pass through unchanged): it gets the chain, may change the request, and returns
 * the response of the chain's rest (a_2.a) or its own.
 */
public interface a {
    w_2 b(a_2 chain);

    interface a_2 {
        g.a.f0.b0.c request();

        w_2 a(g.a.f0.b0.c request);
    }
}
