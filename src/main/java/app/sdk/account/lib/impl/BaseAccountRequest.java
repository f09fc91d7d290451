package app.sdk.account.lib.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.account.api.model.ApiCall;
import app.account.api.model.ApiResponse;
import app.live.base.model.NameValuePair;
import app.request.Request;
import app.request.RequestContext;

import com.ss.android.common.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the passport (sign-in) layer's requests. A subclass parses an answer (handleResponse for
 * a success body, setJsonData for an error body), builds its typed response (buildResult) and
 * reports it (report); the response goes to the caller's ApiCall.
 *
 * Stand-in for the sign-in service: execute() sends the request (GET with its params in the
 * query, POST as a form) to its address as mapped by NetworkUtils.filterUrl, i.e. to the backend
 * stand-in's passport paths. An answer {"message":"success","data":{...}} succeeds; any other
 * answer fails with data's error_code and description (-1 and the cause when the request or its
 * parsing fails). The response reaches the caller on the main thread.
 */
public abstract class BaseAccountRequest {

    /** The error code of a request that got no readable answer. */
    public static final int ERROR_NO_ANSWER = -1;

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

    /** Runs the request off the main thread (see the class comment). */
    public void execute() {
        new Thread(this::run, "passport-request").start();
    }

    @SuppressWarnings("unchecked")
    private void run() {
        RequestContext requestContext = new RequestContext(request);
        boolean success = false;
        try {
            JSONObject result = new JSONObject(send());
            JSONObject data = result.optJSONObject("data");
            if ("success".equals(result.optString("message")) && data != null) {
                handleResponse(result, data);
                success = true;
            } else {
                data = data != null ? data : new JSONObject();
                setJsonData(data, result);
                // buildResult reads a failure's error code from retryCount and its message from sessionId.
                requestContext.retryCount = data.optInt("error_code", ERROR_NO_ANSWER);
                requestContext.sessionId = data.optString("description");
            }
        } catch (Exception e) {
            requestContext.retryCount = ERROR_NO_ANSWER;
            requestContext.sessionId = String.valueOf(e.getMessage());
        }
        final ApiResponse response = buildResult(success, requestContext);
        if (response != null) {
            response.success = success;
            if (!success) {
                response.errorCode = requestContext.retryCount;
                response.description = requestContext.sessionId;
            }
            response.url = request.url;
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

    /** Sends the request: its params go in the query of a GET, in the form of a POST. */
    private String send() throws Exception {
        Map<String, String> params = request.params != null ? request.params : new HashMap<String, String>();
        if ("get".equalsIgnoreCase(request.method)) {
            Uri.Builder url = Uri.parse(request.url).buildUpon();
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.appendQueryParameter(param.getKey(), param.getValue());
            }
            return NetworkUtils.executeGet(0, url.build().toString());
        }
        List<NameValuePair> form = new ArrayList<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(new NameValuePair(param.getKey(), param.getValue()));
        }
        return NetworkUtils.executePost(0, request.url, form);
    }
}
