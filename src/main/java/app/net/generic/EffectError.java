package app.net.generic;

/**
 * Why an effect (sticker, filter) could not be listed or downloaded: an error code and message,
 * and the exception behind it when there was one.
 */
public class EffectError {
    /** The code of a failure that came from an exception. */
    public static final int CODE_EXCEPTION = -1;

    public int errorCode;
    public String errorMessage;
    public Exception exception;

    public EffectError(int errorCode) {
        this(errorCode, null, null);
    }

    public EffectError(Exception exception) {
        this(CODE_EXCEPTION, exception == null ? null : exception.getMessage(), exception);
    }

    public EffectError(int errorCode, String errorMessage, Exception exception) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "EffectError{errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", exception=" + exception + "}";
    }
}
