/*
 * handle converts the page's OCR parameters into a NameVerifyRequest, copying the nested
 * CertParams and an extras Bundle. It hands the request to ZhimaVerifyHelper.dispatchRequest with
 * handleOcrResult as the callback. That callback sends a null or empty outcome map to a generic
 * -1000 error, a map flagged isThrowable to handleServiceException, and anything else to
 * reportResult, which wraps the map under data. handle itself answers the page only when params is
 * null.
 */
package app.live.jsbridge;

import android.os.Bundle;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.config2.CertificationSetting;
import app.live.patch2.ZhimaVerifyHelper;
import app.bridge.jsb.ResponseFactory;
import app.logging.LogUtils;
import app.verify.request.NameVerifyRequest;
import jsbridge.permission.BaseHybridHandler;
import jsbridge.permission.BridgeContext;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the OCR-based real-name certification and reports its outcome to the page.
 */
public class OcrOpenLiveCertMethod extends BaseHybridHandler<OcrOpenLiveCertMethod.OcrCertParams, JSONObject> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Gson-mapped arguments. The nested params object supplies ticket, mode and scene, while
     * cert_type here is numeric and is sent on as its decimal string, so 2 travels as "2".
     */
    public static final class OcrCertParams {
        @SerializedName("params")
        public CertParams params;

        @SerializedName("cert_type")
        public int certType;

        @SerializedName("byte_scene")
        public String byteScene;

        @SerializedName("children_cert_token")
        public String childrenCertToken;

        @SerializedName("youth_cert_scene")
        public int youthCertScene;

        @SerializedName("enter_from")
        public String enterFrom;
        @SerializedName("identity_code")
        public String identityCode;
        @SerializedName("identity_name")
        public String identityName;

        @SerializedName("skip_record_verify")
        public boolean skipRecordVerify;
        @SerializedName("verified_page_source")
        public String verifiedPageSource;
        @SerializedName("age_larger_14")
        public int ageLarger14;
        @SerializedName("conversation_id")
        public String conversationId;
        @SerializedName("api_request_params")
        public Map<String, String> apiRequestParams;
    }

    @Override
    public void handle(OcrCertParams params, BridgeContext context) {
        if (PatchProxy.proxy(new Object[]{params, context}, this, changeQuickRedirect, false, 72371).isSupported) {
            return;
        }
        // A missing argument is reported with the same -1000 error used when the service is
        // unavailable.
        if (params == null) {
            finishWithResult(ResponseFactory.error(-1000, "ocr service proxy is unavaliable"));
            return;
        }
        Bundle bundle = new Bundle();
        // A null verified_page_source is put as null; it is not replaced by an empty string.
        bundle.putString("verified_page_source", params.verifiedPageSource);
        bundle.putString("age_larger_14", String.valueOf(params.ageLarger14));
        bundle.putString("conversation_id", params.conversationId);
        // Read from settings here; its getUseReflection value becomes the request's cancelable
        // flag below.
        CertificationSetting value = LiveSettingKeys.LIVE_CERTIFICATION_SETTING_DIC.getValue();

        NameVerifyRequest.Builder builder = new NameVerifyRequest.Builder();
        builder.context = context.context;
        // The nested params object must be present, because its ticket, mode and scene are read
        // directly.
        CertParams certParams = params.params;
        builder.ticket = certParams.ticket;
        builder.mode = certParams.mode;
        builder.scene = certParams.scene;
        builder.byteScene = params.byteScene;
        builder.childrenCertToken = params.childrenCertToken;
        builder.youthCertScene = params.youthCertScene;
        String enterFrom = builder.enterFrom = params.enterFrom;
        builder.cancelable = value.getUseReflection();
        builder.ageLarger14 = params.ageLarger14;
        builder.verifiedPageSource = params.verifiedPageSource;
        builder.extras = bundle;
        // Only an enter_from of exactly "recharge" marks the request as a recharge flow; a null or
        // differently cased value gives false.
        builder.isRecharge = "recharge".equals(enterFrom);
        builder.identityCode = params.identityCode;
        builder.identityName = params.identityName;
        builder.skipRecordVerify = params.skipRecordVerify;
        builder.certType = String.valueOf(params.certType);
        builder.apiRequestParams = params.apiRequestParams;
        // The outcome comes back through handleOcrResult, which answers the page.
        builder.callback = this::handleOcrResult;
        ZhimaVerifyHelper.dispatchRequest(builder.build());
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72368).isSupported) {
            return;
        }
        disposables.clear();
    }

    /**
     * Example: {"isThrowable":true,"msg":"m","live_status_code":3} takes the exception path, while
     * the same map with isThrowable false goes to reportResult. A non-empty map must carry
     * isThrowable as a Boolean.
     */
    public void handleOcrResult(boolean isVerified, Map eventLogParams) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVerified ? (byte) 1 : (byte) 0), eventLogParams}, this,
                changeQuickRedirect, false, 72369).isSupported) {
            return;
        }
        if (eventLogParams == null || eventLogParams.size() == 0) {
            finishWithResult(ResponseFactory.error(-1000, "ocr service proxy is unavaliable"));
            return;
        }
        boolean isThrowable = (Boolean) eventLogParams.get("isThrowable");
        JSONObject response;
        if (isThrowable) {
            response = handleServiceException(eventLogParams);
            finishWithResult(response);
            return;
        }
        reportResult(isVerified, eventLogParams);
    }

    private void reportResult(boolean isVerified, Map<String, Object> eventLogParams) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVerified ? (byte) 1 : (byte) 0), eventLogParams}, this,
                changeQuickRedirect, false, 72370).isSupported) {
            return;
        }
        if ((Boolean) eventLogParams.get("isThrowable") && !isVerified) {
            finishWithResult(ResponseFactory.error(-1000, "ocr service proxy is unavaliable"));
            return;
        }
        if (PatchProxy.proxy(new Object[]{eventLogParams}, this, changeQuickRedirect, false, 72372).isSupported) {
            return;
        }
        // Example: {"isThrowable":false,"step":"done"} is answered as
        // {"data":{"isThrowable":false,"step":"done"}}; isVerified itself is not added.
        JSONObject response = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : eventLogParams.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            response.put("data", jsonObject);
            finishWithResult(response);
        } catch (JSONException e) {
            // If any entry cannot be put into JSON, the partial data is discarded and the generic
            // error is sent instead.
            finishWithResult(ResponseFactory.error(-1000, "ocr service proxy is unavaliable"));
        }
    }

    /**
     * Expects msg as a String and live_status_code as an Integer in the map. The error message
     * comes from msg, and the code is repeated under data.
     */
    private JSONObject handleServiceException(Map<String, Object> eventLogParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventLogParams}, this, changeQuickRedirect, false, 72373);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        String message = (String) eventLogParams.get("msg");
        int liveStatusCode = (Integer) eventLogParams.get("live_status_code");
        JSONObject response = ResponseFactory.error(-1000, message);
        JSONObject data = new JSONObject();
        try {
            data.put("live_status_code", liveStatusCode);
            response.put("data", data);
        } catch (JSONException e) {
            // The failure is only logged; the error built from msg is still returned, possibly
            // without data.
            LogUtils.errorThrowable("OcrOpenLiveCertMethod", e);
        }
        return response;
    }
}
