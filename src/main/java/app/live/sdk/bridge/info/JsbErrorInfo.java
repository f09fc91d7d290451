package app.live.sdk.bridge.info;

/**
 * A failed bridge call of a Lynx page as the timeline reports it: the method, its failure status
 * and the error message.
 */
public class JsbErrorInfo {
    public String methodName;
    public int status;
    public String errorMessage;
}
