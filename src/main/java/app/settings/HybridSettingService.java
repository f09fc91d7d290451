package app.settings;

import app.rule.match.SettingsResult;

/**
 * The hybrid monitor's settings: the request that fetches them, the last settings fetched and the
 * status of the last refresh. SettingRefreshTask runs one refresh: it readies the request with
 * {@link #prepare}, stores what the request fetched in {@link #settings} and reports the status
 * through {@link #onResult} (600 when nothing came back).
 */
public class HybridSettingService {
    public BaseSettingRequest request;
    public SettingsResult settings;
    /** Status of the last refresh; -1 until one has ended. */
    public int lastStatus = -1;

    public HybridSettingService(BaseSettingRequest request) {
        this.request = request;
    }

    /** Readies the service's request for a fetch: marks the time of this update on it. */
    public static void prepare(HybridSettingService service) {
        service.request.lastUpdate = System.currentTimeMillis();
    }

    /** The refresh ended with {@code status}. */
    public void onResult(int status) {
        this.lastStatus = status;
    }
}
