/*
 * Login contract keyed by a source: one form sends params and yields a SessionResponse, the other
 * reports to a string-result task.
 */
package app.account.api;

import app.account.api.model.ApiCall;
import app.account.api.model.SessionResponse;
import app.task2.StringResultTask;

import java.util.Map;

public interface LoginHandler {
    void requestLogin(String source, Map params, ApiCall<SessionResponse> callback);
    void login(String source, StringResultTask callback);


}
