package app.net.timing;

import android.content.Context;

import com.bytedance.common.utility.NetworkUtils;

import g.a.f0.b0.a;
import g.a.f0.b0.c;
import g.a.f0.b0.e;

/**
 * The network layer's MelveRen client, one per process ({@link #p}): it sends each request through
 * the app's HTTP client (net.landevex.c, OkHttp), the one engine this app has. {@link #m} holds the
 * type of the network that NetworkClientProvider sees before each request.
 */
public class m_2 implements a {
    private static volatile m_2 instance;

    /** The network type, refreshed by NetworkClientProvider.MelveRenClient before a request. */
    public static volatile NetworkUtils.NetworkType m;

    private final net.landevex.c client = new net.landevex.c();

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

    /** Prepares the request's call; it is sent when the returned call runs. */
    @Override
    public e a(c request) {
        return client.a(request);
    }
}
