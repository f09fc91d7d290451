package app.api.model;

/**
 * A failed API request; reported is true once the error went to the error monitor.
 */
public class ApiErrorInfo {
    public boolean reported;
    public String url;
    public int errorCode;
    public String errorMessage;
    public long startTime;
    public long duration;
}
