package app.loading;

/**
 * An error that the server reported in a response body: its error (status) code, message, the
 * prompt to show the user, and the request url, raw response, log id and extra data when known.
 * The setters return this exception so they can be chained before throwing.
 */
public class ApiException extends WrappedException {
    private String errorMsg;
    private String prompt;
    private String url;
    private String response;
    private String xTtLogId;
    private Object extra;
    private boolean blockNotice;
    private int requestType;

    public ApiException(int errorCode) {
        super(errorCode);
    }

    public ApiException(int errorCode, String errorMsg) {
        super(errorCode);
        this.errorMsg = errorMsg;
    }

    public ApiException(int errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    /** The same as the error code (the response's status_code). */
    public int getStatusCode() {
        return getErrorCode();
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ApiException setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public String getPrompt() {
        return prompt;
    }

    public ApiException setPrompt(String prompt) {
        this.prompt = prompt;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ApiException setUrl(String url) {
        this.url = url;
        return this;
    }

    public ApiException setResponse(String response) {
        this.response = response;
        return this;
    }

    public String getXTtLogId() {
        return xTtLogId;
    }

    public ApiException setXTtLogId(String logId) {
        this.xTtLogId = logId;
        return this;
    }

    public Object getExtra() {
        return extra;
    }

    public ApiException setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    public boolean isBlockNotice() {
        return blockNotice;
    }

    public ApiException setBlockNotice(boolean blockNotice) {
        this.blockNotice = blockNotice;
        return this;
    }

    public int getRequestType() {
        return requestType;
    }

    public ApiException setRequestType(int requestType) {
        this.requestType = requestType;
        return this;
    }

    @Override
    public String getMessage() {
        return "errorCode: " + getErrorCode() + ", errorMsg: " + errorMsg + ", prompt: " + prompt + ", url: " + url;
    }
}
