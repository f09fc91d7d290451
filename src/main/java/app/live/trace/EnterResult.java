package app.live.trace;

/**
 * The result of a room-enter request that failed: the server's error code and message and the
 * request's log id. The enter tasks post it; the APM monitors read it.
 */
public class EnterResult {
    public int errorCode;
    public String errorMsg;
    public String logId;
}
