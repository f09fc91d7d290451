package app.core2.network.http.error;

import java.io.IOException;

/**
 * A request that the server answered with an error status (or that failed on the way).
 */
public class HttpException extends IOException {
    private final int statusCode;

    public HttpException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
