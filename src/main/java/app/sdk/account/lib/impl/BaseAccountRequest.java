package app.sdk.account.lib.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.account.api.model.ApiCall;
import app.account.api.model.ApiResponse;
import app.request.Request;
import app.request.RequestContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the passport (sign-in) layer's requests. A subclass parses an answer (handleResponse for
 * a success body, setJsonData for an error body), builds its typed response (buildResult) and
 * reports it (report); the response goes to the caller's ApiCall.
 *
 * Stand-in: the sign-in service is not rebuilt in this app, so execute() sends nothing and signs no
 * one in. Every request fails at once with the error "sign-in not available" (code
 * {@link #ERROR_SIGN_IN_NOT_AVAILABLE}), which reaches the caller's own error path as a failed
 * response on the main thread: no user, no token.
 */
public abstract class BaseAccountRequest {

    /** The error code of every request while sign-in is not available. */
    public static final int ERROR_SIGN_IN_NOT_AVAILABLE = -1;

    public static final String MESSAGE_SIGN_IN_NOT_AVAILABLE = "sign-in not available";

    public final Context context;
    public final Request request;
    public final ApiCall callback;
    /** Extra values that the request's report event carries. */
    public JSONObject reportSource;

    public BaseAccountRequest(Context context, Request request, ApiCall callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    /** Parses the body of a successful answer. */
    public abstract void handleResponse(JSONObject result, JSONObject data) throws JSONException;

    /** Keeps the body of an error answer. */
    public abstract void setJsonData(JSONObject data, JSONObject result);

    /** Builds the response handed to the callback; on failure context carries the error. */
    public abstract ApiResponse buildResult(boolean success, RequestContext context);

    public abstract void report(ApiResponse response);

    /** Runs the request: fails it with "sign-in not available" (see the class comment). */
    @SuppressWarnings("unchecked")
    public void execute() {
        RequestContext requestContext = new RequestContext(request);
        // buildResult reads a failure's error code from retryCount and its message from sessionId.
        requestContext.retryCount = ERROR_SIGN_IN_NOT_AVAILABLE;
        requestContext.sessionId = MESSAGE_SIGN_IN_NOT_AVAILABLE;
        final ApiResponse response = buildResult(false, requestContext);
        if (response != null) {
            response.success = false;
            response.errorCode = ERROR_SIGN_IN_NOT_AVAILABLE;
            response.description = MESSAGE_SIGN_IN_NOT_AVAILABLE;
            if (request != null) {
                response.url = request.url;
            }
        }
        report(response);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && !callback.isCancelled()) {
                    callback.handleResult(response);
                }
            }
        });
    }
}
