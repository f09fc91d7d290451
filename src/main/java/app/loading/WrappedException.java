package app.loading;

/**
 * An unchecked failure of a request with an error code: ApiException (errors the server reported)
 * and the failures that the network layer wraps, such as a response that fails its validity check
 * (code -1).
 */
public class WrappedException extends RuntimeException {
    private final int errorCode;

    public WrappedException(int errorCode) {
        this.errorCode = errorCode;
    }

    public WrappedException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
