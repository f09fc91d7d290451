package app.task2;

import app.account.passport.ApiCallbackAdapter;
import app.result.ParsedResult;

/**
 * Receives ParsedResult typed responses.
 */
public abstract class ParsedTask extends ApiCallbackAdapter<ParsedResult> {
}
