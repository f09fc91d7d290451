package cast.proxy;

import android.content.Context;

/**
 * Stand-in for the casting SDK's local stream proxy (outside code that this build can't have). It runs
 * no proxy server: start() answers null (no proxied url, so the caller keeps its own stream url),
 * fetchSecretKey() finds no key, and stop() has nothing to stop.
 */
public class ProxyClient {

    public ProxyClient() {
    }

    public String fetchSecretKey(String streamData) {
        return null;
    }

    public String start(Context context, ProxyConfig config, String url, String targetIp, String secretKey) {
        return null;
    }

    public void stop() {
    }
}
