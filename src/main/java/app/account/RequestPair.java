/*
 * An immutable holder that pairs a raw ApiCall callback with a response payload of type T; both
 * fields are fixed at construction.
 */
package app.account;

import app.account.api.model.ApiCall;
import app.account.api.model.ApiResponse;

public class RequestPair<T extends ApiResponse> {

    public final ApiCall callback;
    public final T payload;

    public RequestPair(ApiCall callback, T payload) {
        this.callback = callback;
        this.payload = payload;
    }

}
