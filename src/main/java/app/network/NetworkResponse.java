package app.network;

/**
 * The response of a network call: its HTTP status code and converted body.
 */
public class NetworkResponse<T> {
    public final int code;
    public final T body;

    public NetworkResponse(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public T getBody() {
        return body;
    }

    /** Whether the status code is a 2xx one. */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
