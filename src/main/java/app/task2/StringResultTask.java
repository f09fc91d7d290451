/*
 * ApiCallbackAdapter fixed to StringResult, serving as the base for callbacks that receive string
 * results.
 */
package app.task2;

import app.account.passport.ApiCallbackAdapter;
import app.result.StringResult;

public abstract class StringResultTask extends ApiCallbackAdapter<StringResult> {
}
