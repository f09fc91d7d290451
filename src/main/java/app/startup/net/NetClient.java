package app.startup.net;

import android.content.Context;

import java.io.IOException;

import app.download.task.TaskSource;

/**
 * The client of the MelveRen network engine. No engine is loaded here: requests go through the
 * app's OkHttp client (net.landevex.c).
 */
public class NetClient implements TaskSource {
    private static volatile NetClient instance;
    private final net.landevex.c client = new net.landevex.c();

    public static NetClient getInstance(Context context) {
        if (instance == null) {
            synchronized (NetClient.class) {
                if (instance == null) {
                    instance = new NetClient();
                }
            }
        }
        return instance;
    }

    @Override
    public g.a.f0.b0.e a(g.a.f0.b0.c request) throws IOException {
        return client.a(request);
    }
}
