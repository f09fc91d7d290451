package app.live.sdk.monitor.event;

/**
 * One bridge call of a Lynx page as the stats report it: the method, its status (0 for success)
 * and, when the call's Java-side creation was recorded, when it was created and invoked and how
 * long that took (elapsedRealtime milliseconds).
 */
public class JsbInfo {
    public String methodName;
    public int status;
    public long createTime;
    public long invokeTime;
    public long duration;
}
