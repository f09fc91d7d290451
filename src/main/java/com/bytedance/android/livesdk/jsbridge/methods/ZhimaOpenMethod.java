/*
 * Runs a real-name verification requested by a web page through ZhimaVerifyHelper and returns the
 * outcome to the page. handle first consumes a cached query result from the
 * "webcast_jsb_local_data" store, answering at once if it shows a pass. Otherwise it builds a
 * VerifyResponse from the JSON parameters and launches the flow, with notifyVerifyResult receiving
 * the outcome and buildSubmitObservable supplying the submit request. At construction, a pending
 * record under is_verify_processed triggers a server status query; a successful query writes
 * verify_status_result, which the next handle call reads once. Failures send an H5_zmCertStatus
 * event with code 0 and show an error; clearVerifyStatus empties the pending record after success,
 * error and destroy.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.android.live.core.verify.api.ZhimaVerifyApi;
import com.bytedance.android.live.core.verify.responbean.CertificationQuery;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.jsbridge.CertificationResultType;
import app.live.uplink.GsonHolder;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import app.common.util.JsonUtils;
import app.common.util.ActivityUtils;
import app.common.util.ErrorToaster;
import app.common.util.rx.AutoDisposeHelper;
import app.loading.ApiException;
import app.storage.kv.LocalDataManager;
import app.live.sdk.storage.local.LocalDataStore;
import app.logging.LogUtils;
import app.live.patch2.ZhimaVerifyHelper;
import g.a.a.b.o.x.certification.model.VerifyResponse;
import jsbridge.permission.BaseHybridHandler;
import jsbridge.permission.BridgeContext;
import live.util2.LiveUtils;

import androidx.appcompat.app.AppCompatActivity;
import compat.lifecycle.JsMethodLifecycle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhimaOpenMethod extends BaseHybridHandler implements JsMethodLifecycle {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only to choose a lifecycle for auto-disposal: when empty or not an AppCompatActivity,
     * null is passed to AutoDisposeHelper.bind.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Set in handle from enter_from. "recharge" selects the common query and submit endpoints, and
     * "youth_check" or "e_commerce_select" mark ApiException errors with a block notice.
     */
    public String enterFrom;
    public final LocalDataStore localData;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Sent as the string "true" or "false" in the non-recharge query and submit requests.
     */
    public boolean skipRecordVerify;
    /**
     * Either restored from the stored JSON in the constructor or rebuilt in handle;
     * checkZhimaVerifyStatus reads it directly, so it must be set first.
     */
    public VerifyResponse verifyParams;

    public ZhimaOpenMethod(WeakReference<Context> weakReference) {
        this.contextRef = weakReference;
        this.localData = LocalDataManager.getStore("webcast_jsb_local_data");
        String string = this.localData.getString("is_verify_processed");
        Logger.d("ZhimaOpenMethod", "ZhimaOpenMethod->" + string);
        // A stored verification that was not finished yet is checked again on creation
        if (!TextUtils.isEmpty(string)) {
            this.verifyParams = live.base.robust.JsonUtils.getPlainGson().fromJson(string, VerifyResponse.class);
            // enterFrom is still null at this point, so this query always takes the non-recharge
            // endpoint with skip_record_verify "false".
            checkZhimaVerifyStatus();
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72462).isSupported) {
            this.disposables.clear();
            // Clearing here means a pending record does not outlive this handler, so a later
            // instance will not recheck it.
            clearVerifyStatus();
        }
    }

    private void checkZhimaVerifyStatus() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72463).isSupported) {
            Logger.d("ZhimaOpenMethod", "checkZhimaVerifyStatus");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("zhima_token", this.verifyParams.zhimaToken);
            hashMap.put("transaction_id", this.verifyParams.transactionId);
            hashMap.put("children_cert_token", this.verifyParams.childrenCertToken);
            // The int scene is sent as text, e.g. 0 becomes "0".
            hashMap.put("youth_cert_scene", String.valueOf(this.verifyParams.youthCertScene));
            Map<String, String> map = this.verifyParams.apiRequestParams;
            if (map != null) {
                // Added after the fixed keys, so a caller key such as transaction_id replaces the
                // stored value, while scene or skip_record_verify put afterwards override the
                // caller's.
                hashMap.putAll(map);
            }
            Observable<ApiResponse<CertificationQuery>> observable = null;
            if ("recharge".equals(this.enterFrom)) {
                hashMap.put("scene", "1");
                observable = NetworkManager.getInstance().getService(ZhimaVerifyApi.class).queryCertificationCommonResult(hashMap);
            } else {
                hashMap.put("skip_record_verify", String.valueOf(this.skipRecordVerify));
                observable = NetworkManager.getInstance().getService(ZhimaVerifyApi.class).queryCertificationResult(hashMap);
            }
            // The request runs on the IO scheduler, and its callbacks run on the main thread.
            Observable autoDisposeObservable = (Observable) observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDisposeHelper.bind((this.contextRef == null || !(this.contextRef.get() instanceof AppCompatActivity)) ? null : (AppCompatActivity) this.contextRef.get()));
            Disposable disposable = autoDisposeObservable.subscribe((Consumer<ApiResponse>) apiResponse -> {
                if (!PatchProxy.proxy(new Object[]{apiResponse}, this, changeQuickRedirect, false, 72467).isSupported) {
                    // The pending record is cleared before the result is cached, so the
                    // constructor's recheck and the cached answer never both apply to one result.
                    clearVerifyStatus();
                    if (this.localData != null) {
                        // The whole response is serialized, letting handle later rebuild it as
                        // ApiResponse<CertificationQuery> and test data.getPassed().
                        this.localData.putString("verify_status_result", GsonHolder.getGson().toJson(apiResponse));
                    }
                    Logger.d("ZhimaOpenMethod", "success->" + GsonHolder.getGson().toJson(apiResponse));
                }
            }, (Consumer<Throwable>) this::onVerifyError);
            // Registered so onDestroy can cancel a query still in flight.
            this.disposables.add(disposable);
        }
    }

    @Override
    public void handle(Object o, BridgeContext bridgeContext) {
        JSONObject jSONObject = (JSONObject) o;
        if (!PatchProxy.proxy(new Object[]{jSONObject, bridgeContext}, this, changeQuickRedirect, false, 72468).isSupported) {
            Activity activity = ActivityUtils.getActivity(bridgeContext.context);
            // Without an activity nothing happens and the page receives no result.
            if (activity != null) {
                LogUtils.debug("ZhimaOpenMethod", "invoke params: " + jSONObject);
                ApiResponse<CertificationQuery> apiResponse = null;
                if (this.localData != null) {
                    String string = this.localData.getString("verify_status_result");
                    // Read-and-clear: a cached result is used by at most one handle call, because
                    // blank is written before it is parsed.
                    this.localData.putString("verify_status_result", "");
                    Logger.d("ZhimaOpenMethod", "invoke verifyResult->" + string);
                    if (!TextUtils.isEmpty(string)) {
                        ApiResponse<CertificationQuery> apiResponse2 = (ApiResponse) GsonHolder.getGson().fromJson(string, new CertificationResultType(this).getType());
                        LiveUtils.appendBoolAndLog(LiveUtils.createBuilder("response is null ->"), apiResponse2 == null, "ZhimaOpenMethod");
                        if (apiResponse2 != null) {
                            apiResponse = apiResponse2;
                        }
                        // An already passed verification is answered directly
                        if (apiResponse != null && apiResponse.data != null && apiResponse.data.getPassed()) {
                            // The cached ApiResponse itself becomes the result; a cached result
                            // that did not pass falls through and starts a new verification.
                            finishWithResult(apiResponse);
                            return;
                        }
                    }
                }
                Bundle bundle = new Bundle();
                // Replaces any record restored by the constructor, so later status queries use
                // this call's tokens.
                this.verifyParams = new VerifyResponse();
                this.verifyParams.transactionId = jSONObject.optString("transactionId", "");
                this.verifyParams.url = jSONObject.optString("url", "");
                this.verifyParams.zhimaToken = jSONObject.optString("zhimaToken", "");
                this.verifyParams.certType = jSONObject.optInt("cert_type");
                this.verifyParams.childrenCertToken = jSONObject.optString("children_cert_token", "");
                this.verifyParams.youthCertScene = jSONObject.optInt("youth_cert_scene");
                this.verifyParams.ageLarger14 = jSONObject.optInt("age_larger_14", 1);
                this.verifyParams.verifiedPageSource = jSONObject.optString("verified_page_source", "");
                JSONObject optJSONObject = jSONObject.optJSONObject("api_request_params");
                if (optJSONObject != null) {
                    this.verifyParams.apiRequestParams = JsonUtils.toStringMap(optJSONObject);
                }
                int optInt = jSONObject.optInt("is_simplified", 0);
                LiveUtils.logInt("invoke isSimplified->", optInt, "ZhimaOpenMethod");
                // is_simplified 1 gives "simplified_realname"; any other value, including the
                // default 0, gives "realname".
                bundle.putString("verify_type", optInt == 1 ? "simplified_realname" : "realname");
                bundle.putString("verified_page_source", jSONObject.optString("verified_page_source", ""));
                bundle.putString("age_larger_14", String.valueOf(jSONObject.optInt("age_larger_14", 1)));
                bundle.putString("conversation_id", jSONObject.optString("conversation_id", ""));
                // Missing keys default to "", so a page that omits url or zhimaToken gets an
                // immediate failure and no flow starts.
                if (TextUtils.isEmpty(this.verifyParams.url) || TextUtils.isEmpty(this.verifyParams.zhimaToken)) {
                    finishWithFailure();
                    return;
                }
                int optInt2 = jSONObject.optInt("zhima_type", 0);
                // A nonzero zhima_type is logged as livesdk_zhima_sdk_wrong but is still passed on
                // to launchVerify unchanged.
                if (optInt2 != 0) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    LiveUtils.putIntAndGetTracker(optInt2, hashMap, "zhima_type").sendLog("livesdk_zhima_sdk_wrong", hashMap);
                }
                // Read only after the early returns, so those paths leave the previous call's
                // enterFrom in place.
                this.enterFrom = jSONObject.optString("enter_from");
                this.skipRecordVerify = jSONObject.optBoolean("skip_record_verify");
                // The submit lambda captures this call's JSON, so buildSubmitObservable can take
                // real_name, cert_id and cert_type from it when the helper asks.
                ZhimaVerifyHelper.launchVerify(activity, this.verifyParams, this.enterFrom, bundle, optInt2, null, false, this::notifyVerifyResult, map -> buildSubmitObservable(jSONObject, map), this.skipRecordVerify, true);
            }
        }
    }

    /**
     * Shared error path for the status query. The page gets code 0 through H5_zmCertStatus, and
     * the marked exception goes to ErrorToaster. The pending record is cleared even when no bridge
     * context is attached.
     */
    public void onVerifyError(Throwable th) {
        if (!PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 72465).isSupported) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("code", 0);
            } catch (JSONException unused) {
            }
            BridgeContext bridgeContext = this.context;
            if (bridgeContext != null) {
                bridgeContext.sendEvent("H5_zmCertStatus", jSONObject);
                // The block notice is set before ErrorToaster receives the exception, and only for
                // ApiException errors under these two entry points.
                if ((TextUtils.equals(this.enterFrom, "youth_check") || TextUtils.equals(this.enterFrom, "e_commerce_select")) && (th instanceof ApiException)) {
                    ((ApiException) th).setBlockNotice(true);
                }
                ErrorToaster.showError(bridgeContext.context, th);
            }
            clearVerifyStatus();
            Logger.d("ZhimaOpenMethod", "fail", th);
        }
    }

    /**
     * Fills the helper's parameter map with real_name, cert_id and cert_type from the page JSON;
     * missing values become "" or "0". "recharge" adds scene "1" and uses the common submit
     * endpoint, and any other entry point adds skip_record_verify and uses the regular one.
     * api_request_params is merged last and overrides the same-named keys.
     */
    public Observable buildSubmitObservable(JSONObject jSONObject, Map map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jSONObject, map}, this, changeQuickRedirect, false, 72466);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        PatchProxyResult result2 = PatchProxy.proxy(new Object[]{map, jSONObject}, this, changeQuickRedirect, false, 72469);
        if (result2.isSupported) {
            return (Observable) result2.result;
        } else if ("recharge".equals(this.enterFrom)) {
            map.put("real_name", jSONObject.optString("real_name"));
            map.put("cert_id", jSONObject.optString("cert_id"));
            map.put("scene", "1");
            map.put("cert_type", String.valueOf(jSONObject.optInt("cert_type")));
            JSONObject optJSONObject = jSONObject.optJSONObject("api_request_params");
            if (optJSONObject != null) {
                map.putAll(JsonUtils.toStringMap(optJSONObject));
            }
            return NetworkManager.getInstance().getService(ZhimaVerifyApi.class).getCertificationCommonSubmit(map);
        } else {
            map.put("real_name", jSONObject.optString("real_name"));
            map.put("cert_id", jSONObject.optString("cert_id"));
            map.put("skip_record_verify", String.valueOf(this.skipRecordVerify));
            map.put("cert_type", String.valueOf(jSONObject.optInt("cert_type")));
            JSONObject optJSONObject2 = jSONObject.optJSONObject("api_request_params");
            if (optJSONObject2 != null) {
                map.putAll(JsonUtils.toStringMap(optJSONObject2));
            }
            return NetworkManager.getInstance().getService(ZhimaVerifyApi.class).getCertificationSubmit(map);
        }
    }

    public final void notifyVerifyResult(boolean z, Map<String, Object> map) {
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), map}, this, changeQuickRedirect, false, 72461).isSupported) {
            JSONObject jSONObject = new JSONObject();
            JSONObject jSONObject2 = new JSONObject();
            try {
                jSONObject2.put("is_verified", z);
                if (map != null) {
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        jSONObject.put(entry.getKey(), entry.getValue());
                        jSONObject2.put(entry.getKey(), entry.getValue());
                    }
                }
                jSONObject.put("data", jSONObject2);
            } catch (Exception unused) {
            }
            // A failed outcome also fires H5_zmCertStatus with code 0, matching onVerifyError,
            // before the result is returned.
            if (!z) {
                JSONObject jSONObject3 = new JSONObject();
                try {
                    jSONObject3.put("code", 0);
                } catch (JSONException unused2) {
                }
                BridgeContext bridgeContext = this.context;
                if (bridgeContext != null) {
                    bridgeContext.sendEvent("H5_zmCertStatus", jSONObject3);
                }
            }
            // Runs for both outcomes, so the page always receives one result per notification.
            finishWithResult(jSONObject);
        }
    }

    /**
     * Synchronized on this handler. Writing "" makes the constructor's isEmpty check see no
     * pending verification.
     */
    public final synchronized void clearVerifyStatus() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72464).isSupported && this.localData != null) {
            this.localData.putString("is_verify_processed", "");
        }
    }
}
