/*
 * Local-error subtype of ApiException with an int code and optional cause; getMessage puts this
 * type tag before the parent's message.
 */
package app.network.exception;

import app.loading.ApiException;

/**
 * 本地异常（ApiException基类）
 */
public class ApiLocalException extends ApiException {
    public ApiLocalException(int code) {
        super(code);
    }

    public ApiLocalException(int code, Throwable cause) {
        super(code, cause);
    }

    @Override
    public String getMessage() {
        return " TYPE = ApiLocalException " + super.getMessage();
    }
}
