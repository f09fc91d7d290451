/*
 * A general account request that keeps the raw result and data JSON from a response, parses a
 * UserAccountInfo when the data carries a user_id, and turns all of this into a JsonResult. The
 * response handlers set fields that buildResult then reads, and report sends the built result as a
 * passport_sdk_common_request event. On success, when the request has a positive timestamp,
 * buildResult also records the JSON with RequestLogger, keyed by URL path and parameters. The
 * static buildRequest turns a URL, a parameter map and a header map into a GET or POST Request.
 * Each method first consults PatchProxy and uses a supported replacement instead of its own body.
 */
package app.account.request;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core2.KeyValue;
import app.platform.core.common.UserAccountInfoImpl;
import app.account.api.model.ApiCall;
import app.account.api.model.ApiResponse;
import app.result.JsonResult;
import app.sdk.account.lib.cache.RequestLogger;
import app.sdk.account.lib.impl.BaseAccountRequest;
import app.account.ResponseParsers;
import app.sdk.account.lib.info.UserAccountInfo;
import app.sdk.account.lib.log.ReportHelper;
import app.request.Request;
import app.request.RequestContext;

import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest extends BaseAccountRequest {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These three fields are written by the response handlers and read by buildResult. userAccount
     * stays null when the data has no non-empty user_id.
     */
    public JSONObject dataJson;
    public JSONObject resultJson;
    public UserAccountInfo userAccount;

    public LoginRequest(final Context context, final Request request, ApiCall callback) {
        super(context, request, callback);
    }

    @Override
    public void handleResponse(JSONObject result, JSONObject data) throws JSONException {
        if (PatchProxy.proxy(new Object[]{result, data}, this, changeQuickRedirect, false, 116436).isSupported) {
            return;
        }
        this.resultJson = result;
        this.dataJson = data;
        // optString returns an empty string for a missing key, so both a missing and an empty
        // user_id skip parsing.
        if (!TextUtils.isEmpty(data.optString("user_id"))) {
            // Parsing can be replaced at two levels: the parser's own hook and the factory's hook.
            // Without either, a UserAccountInfoImpl is built from the whole result object, and
            // parse() fills it.
            PatchProxyResult parserResult = PatchProxy.proxy(new Object[]{result}, null,
                    ResponseParsers.Parser.changeQuickRedirect, true, 115964);
            UserAccountInfo accountInfo;
            if (parserResult.isSupported) {
                accountInfo = (UserAccountInfo) parserResult.result;
            } else {
                UserAccountInfoImpl.Factory factory = ResponseParsers.Parser.accountInfoFactory;
                PatchProxyResult factoryResult = PatchProxy.proxy(new Object[]{result}, factory,
                        UserAccountInfoImpl.Factory.changeQuickRedirect, false, 121834);
                if (factoryResult.isSupported) {
                    accountInfo = (UserAccountInfoImpl) factoryResult.result;
                } else {
                    UserAccountInfoImpl info = new UserAccountInfoImpl(result);
                    info.parse();
                    accountInfo = info;
                }
            }
            userAccount = accountInfo;
        }
    }

    @Override
    public void setJsonData(JSONObject data, JSONObject result) {
        // This only stores the JSON and does no user parsing, so userAccount keeps whatever value
        // it already had.
        this.dataJson = data;
        this.resultJson = result;
    }

    @Override
    public ApiResponse buildResult(boolean success, RequestContext context) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), context}, this,
                changeQuickRedirect, false, 116434);
        JsonResult result;
        if (patchResult.isSupported) {
            result = (JsonResult) patchResult.result;
        } else {
            // A new result is built on each call. extra and payload are attached on both success
            // and failure, so a failed call still exposes any JSON the handlers stored.
            result = new JsonResult(success, 10055);

            if (!success) {
                result.errorCode = context.retryCount;
                result.description = context.sessionId;
            } else {
                result.user = userAccount;
            }
            result.extra = resultJson;
            result.payload = dataJson;


            // store the response under the URL path with its expiry time
            if (success && context.request.timestamp > 0L) {
                String url = context.userId;
                String path = null;
                PatchProxyResult pathResult = PatchProxy.proxy(new Object[]{url}, null,
                        RequestLogger.changeQuickRedirect, true, 117356);
                if (pathResult.isSupported) {
                    path = (String) pathResult.result;
                } else if (!TextUtils.isEmpty(url)) {
                    try {
                        path = new URL(url).getPath();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Map<String, String> params = context.request.params;
                JSONObject cacheJson = new JSONObject();
                // Failures while building the cache JSON or recording it are only printed, so
                // caching never changes the result returned.
                try {
                    cacheJson.put("result", result.extra);
                    cacheJson.put("data", result.payload);
                    RequestLogger.getInstance()
                            .record(path, params, cacheJson.toString(),
                                    System.currentTimeMillis() + context.request.timestamp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    @Override
    public void report(ApiResponse response) {
        JsonResult apiResponse = (JsonResult) response;
        if (!PatchProxy.proxy(new Object[]{apiResponse}, this, changeQuickRedirect, false, 116447).isSupported) {
            ReportHelper.reportEvent("passport_sdk_common_request", null, null, apiResponse,
                    reportSource);
        }
    }

    public static Request buildRequest(
            String apiSite,
            Map<String, String> params,
            Map<String, String> headers, boolean isGetRequest) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{apiSite, params, headers, new Byte(isGetRequest ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 116446);
        if (patchResult.isSupported) {
            return (Request) patchResult.result;
        }
        // The builder's params list is created only when at least one parameter exists, so a null
        // or empty map leaves it untouched. Each map entry becomes one KeyValue, in the map's
        // iteration order.
        Request.RequestBuilder builder = new Request.RequestBuilder();
        builder.url = apiSite;
        PatchProxyResult paramsResult = PatchProxy.proxy(new Object[]{params}, builder,
                Request.RequestBuilder.changeQuickRedirect, false, 115925);
        if (paramsResult.isSupported) {
            builder = (Request.RequestBuilder) paramsResult.result;
        } else if (params != null && !params.isEmpty()) {
            if (builder.params == null) {
                builder.params = new ArrayList<>();
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.params.add(new KeyValue(entry.getKey(), entry.getValue()));
            }
        }
        // The headers map is passed to putParams. isGetRequest then chooses between buildGet and
        // buildPost on the returned builder.
        Request.RequestBuilder withHeaders = builder.putParams(headers);
        return isGetRequest ? withHeaders.buildGet() : withHeaders.buildPost();
    }
}
