/*
 * ApiResponse carrying an AccountInfo; its protected constructor always passes false and zero
 * upward.
 */
package app.result;

import app.account.api.model.ApiResponse;
import app.account.model.AccountInfo;

public class ResultHolder extends ApiResponse {
    public AccountInfo account;

    protected ResultHolder() {
        super(false, 0);
    }
}
