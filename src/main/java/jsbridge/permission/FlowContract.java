package jsbridge.permission;

/** Hears of the calls that the call core refuses (not permitted, not registered). */
public interface FlowContract {
    void onEvent(String url, String methodName, int errorCode, String reason, TimelineContext timeline);
}
