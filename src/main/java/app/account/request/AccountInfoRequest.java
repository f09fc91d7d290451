/*
 * An account-info request whose response handlers fill one StringResult, which buildResult later
 * finalizes and report sends as a passport_account_info event. On a parsed response,
 * handleResponse stores the raw result and the user parsed by ResponseParsers.Parser. setJsonData
 * instead keeps the raw JSON and a token taken from name or error_name. buildResult reuses
 * whichever object was stored, or creates a fresh one if neither handler ran. Each method defers
 * to PatchProxy first and skips its own body when a replacement is supported.
 */
package app.account.request;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.account.api.model.ApiResponse;
import app.result.StringResult;
import app.task2.StringResultTask;
import app.sdk.account.lib.impl.BaseAccountRequest;
import app.account.ResponseParsers;
import app.sdk.account.lib.log.ReportHelper;
import app.request.Request;
import app.request.RequestContext;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfoRequest extends BaseAccountRequest {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by handleResponse or setJsonData and read by buildResult; it stays null if neither has
     * run.
     */
    public StringResult accountInfo;

    public AccountInfoRequest(Context context,
                              Request request,
                              StringResultTask callback) {
        super(context, request, callback);
    }

    @Override
    public ApiResponse buildResult(boolean success, RequestContext context) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), context}, this,
                changeQuickRedirect, false, 116481);
        StringResult result;
        if (patchResult.isSupported) {
            result = (StringResult) patchResult.result;
        } else {
            result = accountInfo;
            // If no handler stored a result, a new one is made with the given success flag.
            // Otherwise the flag fixed when the stored object was created is overwritten by the
            // caller's value.
            if (result == null) {
                result = new StringResult(success, 10017);
            } else {
                result.success = success;
            }
            // On failure, the error code and description are copied from the RequestContext's
            // retryCount and sessionId fields, replacing whatever the handlers left there.
            if (!success) {
                result.errorCode = context.retryCount;
                result.description = context.sessionId;
            }
        }
        return result;
    }

    @Override
    public void report(ApiResponse response) {
        StringResult result = (StringResult) response;
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 116480).isSupported) {
            ReportHelper.reportEvent(
                    "passport_account_info",
                    null,
                    null,
                    result,
                    reportSource);
        }
    }

    @Override
    public void setJsonData(JSONObject data, JSONObject jsonResult) {
        if (PatchProxy.proxy(new Object[]{data, jsonResult}, this, changeQuickRedirect, false, 116479).isSupported) {
            return;
        }
        // Created as unsuccessful; buildResult later replaces the flag with its own success
        // argument.
        accountInfo = new StringResult(false, 10017);
        accountInfo.extra = jsonResult;

        // name takes precedence over error_name; if neither key exists, the token stays unset.
        if(data.has("name")){
            accountInfo.token = data.optString("name");
        } else if(data.has("error_name")){
            accountInfo.token = data.optString("error_name");
        }
    }

    @Override
    public void handleResponse(JSONObject result, JSONObject data) throws JSONException {
        if (PatchProxy.proxy(new Object[]{result, data}, this, changeQuickRedirect, false, 116482).isSupported) {
            return;
        }
        accountInfo = new StringResult(true, 10017);
        accountInfo.extra = result;
        accountInfo.user = ResponseParsers.Parser.parse(result, data);
    }

}
