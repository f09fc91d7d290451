package app.download.error;

public
class DownloadException extends Exception {

    public static final long serialVersionUID = 7178564935340416481L;
    public int               errorCode;
    public String            errorMessage;
    /** Further detail of the failure (e.g. the request log of a failed request). */
    public String            extraInfo;

    public DownloadException() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public DownloadException(int errorCode, String errorMessage) {
        this(errorCode, errorMessage, null);
    }

    public DownloadException(int errorCode, String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Wrapping only a cause leaves errorCode at 0 and errorMessage null, while getMessage()
     * reflects the cause.
     */
    public DownloadException(Throwable cause) {
        super(cause);
    }

    /** A failure with its error code, caused by {@code cause} (whose message it carries). */
    public DownloadException(int errorCode, Throwable cause) {
        this(errorCode, cause == null ? null : cause.getMessage(), cause);
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
