package app.download;

public
class DownloadException extends Exception {

    public static final long serialVersionUID = 7178564935340416481L;
    public int               errorCode;
    public String            errorMessage;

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
}
