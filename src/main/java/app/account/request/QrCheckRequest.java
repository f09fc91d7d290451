/*
 * Turns the QR scan-state answer into one QrCodeStatus and wraps that status in a ParsedResult.
 * handleResponse fills the status from a successful answer's data, and setJsonData records a
 * failed answer's description. The same status object is shared by all three callbacks, so
 * buildResult returns whatever the earlier callbacks stored in it. On failure, buildResult puts
 * the context's retryCount and sessionId into the error code and description.
 */
package app.account.request;

import android.content.Context;

import app.account.api.model.ApiResponse;
import app.request.Request;
import app.request.RequestContext;
import app.result.ParsedResult;
import app.result.QrCodeStatus;
import app.sdk.account.lib.impl.BaseAccountRequest;
import app.sdk.account.lib.log.ReportHelper;
import app.task2.ParsedTask;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

/**
 * Polls the scan state of a sign-in QR code (/passport/mobile/check_qrconnect/): "new", "scanned",
 * "confirmed", "expired" or "refused", with a fresh code and token when the old one was replaced.
 */
public class QrCheckRequest extends BaseAccountRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final QrCodeStatus status = new QrCodeStatus();

    public QrCheckRequest(Context context, Request request, ParsedTask callback) {
        super(context, request, callback);
    }

    @Override
    public void handleResponse(JSONObject result, JSONObject data) {
        status.success = true;
        // optString returns an empty string for a missing key, so these fields are never null
        // after a successful answer.
        status.loginStatus = data.optString("status");
        status.userId = data.optString("user_id");
        status.qrCode = data.optString("qrcode");
        status.token = data.optString("token");
    }

    @Override
    public void setJsonData(JSONObject data, JSONObject result) {
        status.success = false;
        status.message = data.optString("description");
    }

    @Override
    public ApiResponse buildResult(boolean success, RequestContext context) {
        ParsedResult result = new ParsedResult(success, 0);
        result.status = status;
        if (!success) {
            status.success = false;
            result.errorCode = context.retryCount;
            result.description = context.sessionId;
            // The message is still null only when setJsonData did not run; the session id then
            // serves as the message.
            if (status.message == null) {
                status.message = context.sessionId;
            }
        }
        return result;
    }

    @Override
    public void report(ApiResponse response) {
        ReportHelper.reportEvent("passport_check_qrconnect", null, null, response, reportSource);
    }
}
