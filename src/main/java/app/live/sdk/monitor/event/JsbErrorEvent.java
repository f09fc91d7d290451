package app.live.sdk.monitor.event;

/**
 * A failed bridge call of a Lynx page as the stats report it: the method, its failure status and
 * the error message.
 */
public class JsbErrorEvent {
    public String methodName;
    public int status;
    public String errorMessage;
}
