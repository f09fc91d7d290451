package cast.proxy;

/**
 * Stand-in for the casting SDK's local-proxy configuration (outside code that this build can't have):
 * the debug flag and app id the proxy is started with.
 */
public class ProxyConfig {
    private final boolean debug;
    private final String appId;

    ProxyConfig(boolean debug, String appId) {
        this.debug = debug;
        this.appId = appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getAppId() {
        return appId;
    }

    public static class ProxyConfigBuilder {
        private boolean debug;
        private String appId;

        public ProxyConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public ProxyConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public ProxyConfig build() {
            return new ProxyConfig(debug, appId);
        }
    }
}
