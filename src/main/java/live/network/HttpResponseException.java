package live.network;

import java.io.IOException;

/**
 * A request whose HTTP response came back with an error status; statusCode is that status.
 */
public class HttpResponseException extends IOException {
    public final int statusCode;

    public HttpResponseException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
