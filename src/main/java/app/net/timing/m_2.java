package app.net.timing;

import android.content.Context;

import java.io.IOException;

import g.a.f0.b0.a;
import g.a.f0.b0.c;
import g.a.f0.b0.e;

/**
 * The network layer's MelveRen client, one per process ({@link #p}): it sends each request through
 * the app's HTTP client (net.landevex.c, OkHttp), the one engine this app has. {@link #m} holds the
 * value that NetworkClientProvider refreshes before each request.
 */
public class m_2 implements a {
    private static volatile m_2 instance;

    /** Refreshed by NetworkClientProvider.MelveRenClient before a request. */
    public static volatile Object m;

    private final a client = new net.landevex.c();

    private m_2() {
    }

    /** The process's client, created on first use (the OkHttp client needs no context). */
    public static m_2 p(Context context) {
        if (instance == null) {
            synchronized (m_2.class) {
                if (instance == null) {
                    instance = new m_2();
                }
            }
        }
        return instance;
    }

    @Override
    public e a(c request) throws IOException {
        return client.a(request);
    }
}
