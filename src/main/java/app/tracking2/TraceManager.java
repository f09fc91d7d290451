package app.tracking2;

/**
 * Keeps the trace config of the process. Until one is given it holds the builder's defaults, so a
 * timeoutMillis of -1 reads as unset.
 */
public class TraceManager {
    private static final TraceManager INSTANCE = new TraceManager();

    private volatile PerfConfig config = new PerfConfig.PerfConfigBuilder().build();

    public static TraceManager getInstance() {
        return INSTANCE;
    }

    public PerfConfig getConfig() {
        return config;
    }

    public void setConfig(PerfConfig config) {
        if (config != null) {
            this.config = config;
        }
    }
}
