package live.sdk.net;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * The live SDK main class.
 */
public class LiveSdk {
    public static volatile LiveSdk instance;

    public final LiveExecutors executors;
    public LiveConfig config;
    public LiveRequest request;
    public IpSettingsManager ipSettingsManager;
    public ThreadPoolExecutor executor;
    public boolean enabled;

    public LiveSdk() {
        executors = new LiveExecutors();
        // Starts with a default configuration, so the fields are set before any configure call.
        this.configure(new LiveConfig(new LiveConfig.Builder()));
    }

    /**
     * Get an instance of the LiveSdk.
     *
     * @return the instance of the LiveSdk
     */
    public static LiveSdk getInstance() {
        // Double-checked locking; the volatile field makes sure other threads see a fully built
        // instance.
        if (instance == null) {
            synchronized (LiveSdk.class) {
                if (instance == null) {
                    instance = new LiveSdk();
                }
            }
        }
        return instance;
    }

    /**
     * Configure the current sdk instance.
     *
     * @param config an SDK configuration
     */
    public void configure(final LiveConfig config) {
        this.config = config;
        this.request = new LiveRequest(config);
        // Each configure call creates a new manager, so listeners and retry state held by the
        // previous one are not carried over.
        this.ipSettingsManager = new IpSettingsManager(executors, request, config.retryDelay, config.maxRetries);
        this.executor = config.executor;
        this.enabled = config.enabled;
    }
}
