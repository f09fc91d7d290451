/*
 * Bridges a page's real-name verification request to ZhimaVerifyHelper.launchVerify and answers
 * the page with the result. handle copies the page parameters into a VerifyResponse and an extras
 * Bundle, and stores enter_from on the instance. It passes the helper two callbacks:
 * requestVerify, which builds the submit Observable from the helper's form map, and reportResult,
 * which turns the outcome into the JSON sent through finishWithResult. requestVerify reads the
 * enterFrom field rather than its params, so handle must set that field before it launches.
 */
package app.live.jsbridge;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.android.live.core.verify.api.ZhimaVerifyApi;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ActivityUtils;
import app.live.patch2.ZhimaVerifyHelper;
import app.bridge.jsb.ResponseFactory;
import app.logging.LogUtils;
import app.network.api.NetworkManager;
import g.a.a.b.o.x.certification.model.VerifyResponse;
import jsbridge.permission.BaseHybridHandler;
import jsbridge.permission.BridgeContext;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import org.json.JSONObject;

public class AliYunVerifyMethod extends BaseHybridHandler<AliYunVerifyMethod.VerifyParams, JSONObject> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gson-mapped page arguments. Fields absent from the JSON keep Java defaults, so an omitted
     * is_simplified is 0 and an omitted skip_record_verify is false.
     */
    public static final class VerifyParams {
        @SerializedName("identity_code")
        public String identityCode;
        @SerializedName("identity_name")
        public String identityName;
        @SerializedName("transaction_id")
        public String transactionId;
        @SerializedName("url")
        public String url;
        @SerializedName("cert_token")
        public String certToken;
        @SerializedName("cert_type")
        public int certType;

        @SerializedName("is_simplified")
        public int isSimplified;

        @SerializedName("children_cert_token")
        public String childrenCertToken;

        @SerializedName("youth_cert_scene")

        public int youthCertScene;

        @SerializedName("enter_from")
        public String enterFrom;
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

    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void handle(VerifyParams params, BridgeContext context) {
        // Robust hot-patch hooks
        if (PatchProxy.proxy(new Object[]{params, context}, this, changeQuickRedirect, false, 72262).isSupported
                || PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 72263).isSupported) {
            return;
        }
        // The verification UI needs a hosting Activity, so without one the call ends here and no
        // result is sent.
        Activity act = ActivityUtils.getActivity(context.context);
        if (act == null) return;
        // When the verification proxy is not ready, the page gets error -1000 at once and no flow
        // is launched.
        if(ZhimaVerifyHelper.isAliyunNotReady()){
            finishWithResult(ResponseFactory.error(-1000, "aliyun service proxy is unavaliable"));
            return;
        }
        VerifyResponse response = new VerifyResponse();
        response.transactionId = params.transactionId;
        response.url = params.url;
        response.certToken = params.certToken;
        response.certType = params.certType;
        response.childrenCertToken = params.childrenCertToken;
        response.youthCertScene = params.youthCertScene;
        response.ageLarger14 = params.ageLarger14;
        response.verifiedPageSource = params.verifiedPageSource;
        response.apiRequestParams = params.apiRequestParams;
        // Kept on the instance because requestVerify, reached later through the helper, picks its
        // endpoint from this field.
        enterFrom = params.enterFrom;
        Bundle bundle = new Bundle();
        LogUtils.info("AliYunVerifyMethod", "doAliYunVerify isSimplified->" + params.isSimplified);
        // Only is_simplified == 1 selects simplified_realname; 0, 2 or any other value falls back
        // to realname.
        bundle.putString("verify_type", params.isSimplified == 1 ? "simplified_realname" : "realname");
        // A null or empty source is stored as an empty string, so the Bundle never holds null for
        // this key.
        bundle.putString("verified_page_source", TextUtils.isEmpty(params.verifiedPageSource)? "": params.verifiedPageSource );
        bundle.putString("age_larger_14", String.valueOf(params.ageLarger14) );
        bundle.putString("conversation_id", params.conversationId);
        // reportResult is passed as the outcome callback. The lambda lets the helper obtain the
        // submit request by handing its form map to requestVerify together with these params.
        ZhimaVerifyHelper.launchVerify(act,
                response,
                enterFrom,
                bundle,
                3,
                null,
                false,
                this::reportResult,
                (verifyParams) -> requestVerify(params, verifyParams),
                params.skipRecordVerify,
                true);
    }

    /**
     * The last enter_from seen by handle. requestVerify reads it to choose between the recharge
     * endpoint and the general submit endpoint.
     */
    public String enterFrom;


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72259).isSupported) {
            return;
        }
        disposables.clear();
    }

    /**
     * Fills the helper's form map in place with the identity fields and returns the submit
     * request. A patched result, if present, replaces it entirely.
     */
    public Observable requestVerify(VerifyParams params, Map verifyParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params, verifyParams}, this, changeQuickRedirect, false, 72260);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        PatchProxyResult innerProxyResult = PatchProxy.proxy(new Object[]{verifyParams, params}, this, changeQuickRedirect, false, 72261);

        Observable resultObservable;
        if (innerProxyResult.isSupported) {
            resultObservable = (Observable) innerProxyResult.result;
        } else if ("recharge".equals(enterFrom)) {
            verifyParams.put("real_name", params.identityName);
            verifyParams.put("cert_id", params.identityCode);
            verifyParams.put("scene", "1");
            verifyParams.put("cert_type", String.valueOf(params.certType));
            Map<String, String> apiRequestParams = params.apiRequestParams;
            if (apiRequestParams != null) {
                // Added last, so page-supplied keys override those set above. For example,
                // api_request_params {"cert_type":"5"} replaces the value derived from
                // params.certType.
                verifyParams.putAll(apiRequestParams);
            }
            resultObservable = NetworkManager.getInstance()
                    .getService(ZhimaVerifyApi.class)
                    .getCertificationCommonSubmit(
                            verifyParams);
        } else {
            // All other entry points use the general submit endpoint and forward
            // skip_record_verify as "true" or "false".
            verifyParams.put("real_name", params.identityName);
            verifyParams.put("cert_id", params.identityCode);
            verifyParams.put("skip_record_verify", String.valueOf(params.skipRecordVerify));
            verifyParams.put("cert_type", String.valueOf(params.certType));
            Map<String, String> apiRequestParams = params.apiRequestParams;
            if (apiRequestParams != null) {
                verifyParams.putAll(apiRequestParams);
            }
            resultObservable = NetworkManager.getInstance()
                    .getService(ZhimaVerifyApi.class)
                    .getCertificationSubmit(
                            verifyParams);
        }

        return resultObservable;
    }

    /**
     * Each outcome entry appears both at the top level and inside data, and is_verified is added
     * only to data.
     */
    public final void reportResult(boolean isVerified, Map<String, Object> verifyResult) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVerified ? (byte) 1 : (byte) 0), verifyResult}, this,
                changeQuickRedirect, false, 72258).isSupported) {
            return;
        }
        JSONObject publicJsonObject = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {

            // Example: isVerified true with {"code":0} gives
            // {"code":0,"data":{"code":0,"is_verified":true}}. A null map gives just {"data":{}},
            // without is_verified.
            if (verifyResult != null) {
                for (Map.Entry<String, Object> entry : verifyResult.entrySet()) {
                    publicJsonObject.put(entry.getKey(), entry.getValue());
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
                jsonObject.put("is_verified", isVerified);
            }
            publicJsonObject.put("data", jsonObject);
        } catch (Exception e) {
            // A JSON failure is only printed, and whatever was built so far is still sent below.
            e.printStackTrace();
        }
        finishWithResult(publicJsonObject);
    }

}
