/*
 * UserInfoResponse that adds one string token to the flag and status code.
 */
package app.result;

import app.account.api.model.UserInfoResponse;

public class StringResult extends UserInfoResponse {
    public String token;

    public StringResult(boolean value, int status) {
        super(value, status);
    }
}
