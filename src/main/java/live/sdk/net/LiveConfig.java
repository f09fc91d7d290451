package live.sdk.net;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The configuration a LiveSdk is set up with: where the ip settings are requested, through which
 * client and with which query params, and how often a failed fetch is retried.
 */
public class LiveConfig {
    public final String url;
    public final HttpClient client;
    public final List<Pair<String, String>> queryParams;
    public final long retryDelay;
    public final int maxRetries;
    public final ThreadPoolExecutor executor;
    public final boolean enabled;
    public final boolean tfoPreconnectEnabled;

    public LiveConfig(Builder builder) {
        this.url = builder.url;
        this.client = builder.client;
        this.queryParams = builder.queryParams;
        this.retryDelay = builder.retryDelay;
        this.maxRetries = builder.maxRetries;
        this.executor = builder.executor;
        this.enabled = builder.enabled;
        this.tfoPreconnectEnabled = builder.tfoPreconnectEnabled;
    }

    /** Starts from IpSettingsManager's own retry defaults (10 s, 5 retries) and no host. */
    public static class Builder {
        public String url;
        public HttpClient client;
        public List<Pair<String, String>> queryParams = new ArrayList<>();
        public long retryDelay = 10 * 1000;
        public int maxRetries = 5;
        public ThreadPoolExecutor executor;
        public boolean enabled;
        /** Whether the DNS requests may open their connections with TCP fast open. */
        public boolean tfoPreconnectEnabled;
    }
}
