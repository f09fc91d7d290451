package app.monitor;

/**
 * The outcome of one monitored request: its status code, message and server log id, as the
 * monitor events report them.
 */
public class MonitorResult {
    public final int statusCode;
    public final String statusMsg;
    public final String logId;

    public MonitorResult(int statusCode, String statusMsg, String logId) {
        this.statusCode = statusCode;
        this.statusMsg = statusMsg;
        this.logId = logId;
    }
}
