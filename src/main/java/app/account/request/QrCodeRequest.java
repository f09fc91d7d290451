/*
 * Keeps the QR code text and token from a successful answer and copies them into a TokenResult in
 * buildResult. On failure the result instead carries the context's retryCount as its error code
 * and sessionId as its description.
 */
package app.account.request;

import android.content.Context;

import app.account.api.model.ApiResponse;
import app.request.Request;
import app.request.RequestContext;
import app.result.TokenResult;
import app.sdk.account.lib.impl.BaseAccountRequest;
import app.sdk.account.lib.log.ReportHelper;
import app.task2.DataResultTask;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

/**
 * Asks for a sign-in QR code (/passport/mobile/get_qrcode/): the answer carries the code's image
 * text and the token its scan state is polled with.
 */
public class QrCodeRequest extends BaseAccountRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String qrCode;
    public String token;

    public QrCodeRequest(Context context, Request request, DataResultTask callback) {
        super(context, request, callback);
    }

    @Override
    public void handleResponse(JSONObject result, JSONObject data) {
        qrCode = data.optString("qrcode");
        token = data.optString("token");
    }

    /**
     * A failed answer leaves qrCode and token unset; buildResult does not read them when it gets
     * success false.
     */
    @Override
    public void setJsonData(JSONObject data, JSONObject result) {
    }

    @Override
    public ApiResponse buildResult(boolean success, RequestContext context) {
        TokenResult result = new TokenResult(success, 0);
        // The code and token are copied only on success, so a failed result leaves them at their
        // defaults.
        if (success) {
            result.qrCode = qrCode;
            result.token = token;
        } else {
            result.errorCode = context.retryCount;
            result.description = context.sessionId;
        }
        return result;
    }

    @Override
    public void report(ApiResponse response) {
        ReportHelper.reportEvent("passport_get_qrcode", null, null, response, reportSource);
    }
}
