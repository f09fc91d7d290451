/*
 * Local exception with code -2 for a response lacking data; it can hold that ApiResponse for
 * getResponse, which is null after the no-argument constructor.
 */
package app.network.exception;

import com.bytedance.android.live.network.response.ApiResponse;

/**
 * 请求响应无Data
 */
public class ResponseNoDataException extends ApiLocalException {

    public ApiResponse response;

    public ResponseNoDataException() {
        super(-2);
    }

    public ApiResponse getResponse() {
        return response;
    }

    public ResponseNoDataException(ApiResponse response) {
        super(-2);
        this.response = response;
    }

    @Override
    public String getMessage() {
        return " TYPE = ResponseNoDataException " + super.getMessage();
    }
}
