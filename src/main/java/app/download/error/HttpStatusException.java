/*
 * Carries a download error code plus a separate, final HTTP status code given at construction.
 */
package app.download.error;

public class HttpStatusException extends DownloadException {

    public final int httpStatusCode;

    public HttpStatusException(int errorCode, int httpStatusCode, String message) {
        super(errorCode, message);
        this.httpStatusCode = httpStatusCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

}
