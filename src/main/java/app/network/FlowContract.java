package app.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The timing data of one call as it passes the interceptors: each interceptor's time by name,
 * the post-processing times, and the durations of the request rewrite steps (milliseconds).
 */
public class FlowContract {
    public final Map<String, Long> interceptTimes = new ConcurrentHashMap<>();
    public final Map<String, Long> postProcessTimes = new ConcurrentHashMap<>();
    public volatile long resolveTime;
    public volatile long secureTime;
    public volatile long verifyTime;
    public volatile long queryDedupDuration;
    public volatile long extraParamsDuration;
    public volatile long requestTicketDuration;
    public volatile long commonHeadersDuration;
    public volatile long clientKeyHeaderDuration;
    public volatile long cookieSyncDuration;
    public volatile long responseReportDuration;
    public volatile long responseHandlerDuration;
    public volatile long clientKeySaveDuration;
}
