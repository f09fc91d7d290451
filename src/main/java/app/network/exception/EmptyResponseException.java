/*
 * Local exception for an empty response with fixed code -1; its type tag is prepended ahead of
 * ApiLocalException's.
 */
package app.network.exception;

/**
 * 空回复
 */
public class EmptyResponseException extends ApiLocalException {
    public EmptyResponseException() {
        super(-1);
    }

    @Override
    public String getMessage() {
        return " TYPE = EmptyResponseException " + super.getMessage();
    }
}
