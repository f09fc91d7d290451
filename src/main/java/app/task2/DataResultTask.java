package app.task2;

import app.account.passport.ApiCallbackAdapter;
import app.result.TokenResult;

/**
 * Receives TokenResult responses.
 */
public abstract class DataResultTask extends ApiCallbackAdapter<TokenResult> {
}
