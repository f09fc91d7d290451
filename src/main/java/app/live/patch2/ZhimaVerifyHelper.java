/*
 * Runs a user identity check (face or real-name verification) through one of three channels and
 * reports each step as tracking events. The channel code comes from a face_identify setting and
 * SDK readiness: 0 is the Alipay app, 2 is the host OCR SDK ("self") and 3 is the Aliyun SDK.
 * launchVerify picks or downgrades the channel, asks for a VerifyResponse through a
 * VerifyRequester when it has none, and hands it to startAlipayVerify, which opens the Alipay app
 * or the Aliyun SDK. queryCertification then asks the server for the outcome and reports it to the
 * VerifyResultCallback. While the Alipay app is open, a local store entry "is_verify_processed"
 * holds the pending request, and each query result clears it. Most methods first call
 * PatchProxy.proxy and skip their own body when that call reports isSupported.
 */
package app.live.patch2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.android.live.core.verify.api.ZhimaVerifyApi;
import com.bytedance.android.live.core.verify.responbean.CertificationQuery;
import com.bytedance.android.live.core.verify.utils.QueryResultForAliPayApp;
import com.bytedance.android.live.ui.R;
import com.bytedance.android.livehostapi.business.IHostAliYunVerifyProxy;
import com.bytedance.android.livehostapi.business.IHostOCRApiProxy;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;
import app.live.stats.EventTracker;
import app.live.stats.RoomParamsReporter;
import live.search.params.EventParams;
import app.live.config2.CertificationSetting;
import app.live.ui2.RedEnvelopeLoadingDialog;
import live.base.robust.JsonUtils;
import app.config.AbTestReader;
import app.config.LiveSettings;
import app.loading.ApiException;
import app.common.util.ErrorToaster;
import app.common.util.ToastUtils;
import app.common.util.rx.RxTransformers;
import g.a.a.b.o.x.certification.dispatch.VerifyFactory;
import g.a.a.b.o.x.certification.model.VerifyResponse;
import app.verify.request.NameVerifyRequest;
import app.live.sdk.biz.feature.verify.tracking.VerifyTracker;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import app.core.ServiceLocator;
import app.live.sdk.host.api.depend.PreloadListener;
import app.live.sdk.host.api.depend.VerifyProvider;
import app.storage.kv.LocalDataManager;
import app.live.sdk.storage.local.LocalDataStore;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付宝人脸识别,认证接口调用工具类
 */

public class ZhimaVerifyHelper {
    /**
     * Handle passed to every PatchProxy.proxy call in this class; when the call reports
     * isSupported, the method returns early or returns the redirected result instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the outcome. result is true only on the passed branch of handleVerifyResponse;
     * params is either the caller's map filled with response fields or a fresh map, possibly
     * holding status -1 and a msg.
     */
    public interface VerifyResultCallback {
        void onResult(boolean result, Map<String, Object> params);
    }

    /**
     * Used by launchVerify only when it has no VerifyResponse yet; the query map comes from
     * buildVerifyParams for the channel in use.
     */
    public interface VerifyRequester {
        Observable<ApiResponse<VerifyResponse>> requestVerify(Map<String, String> queryMap);

    }

    /**
     * Builds one flat string map for the result event: first every Bundle entry, then fixed keys
     * that overwrite Bundle keys of the same name. Example: zhimaType 3 gives zhifubao_type "" and
     * verified_confirm_page_source "aliyun".
     */
    public static void logQueryResult(String type, Bundle params, String result, int zhimaType, int certType) {
        if (PatchProxy.proxy(new Object[]{type, params, result, new Integer(zhimaType), new Integer(certType)}, null, changeQuickRedirect, true, 10350).isSupported) {
            return;
        }
        HashMap<String, String> extraParams = new HashMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                // getString with a default turns null or non-String Bundle values into empty
                // strings, so the map holds only strings.
                extraParams.put(key, params.getString(key, ""));
            }
        }
        extraParams.put("result", result);
        extraParams.put("enter_from", type);
        // A missing or empty verify_type is reported as a debug event and then defaulted to
        // "realname", so the tracking event always carries the key.
        if (TextUtils.isEmpty(extraParams.get("verify_type"))) {
            RoomParamsReporter.getInstance().reportDebug("VerifyUtils", "logQueryResult verify_type is null ");
            extraParams.put("verify_type", "realname");
        }

        extraParams.put("zhifubao_type", zhimaType == 0 ? "app" : "");
        extraParams.put("verified_confirm_page_source", getConfirmPageSource(zhimaType));
        extraParams.put("cert_type", String.valueOf(certType));
        // The recharge scene sends two events, this one and the page-confirm event below; every
        // other scene sends only the page-confirm event.
        if ("recharge".equals(type)) {
            // 充值场景的实人认证结果
            EventTracker.getInstance().sendLog("livesdk_user_identification_result", extraParams, EventParams.class, Room.class);
        }
        // 实名认证页面的结果
        EventTracker.getInstance().sendLog("livesdk_zhima_page_confirm", extraParams, EventParams.class, Room.class);
    }

    /**
     * Only the "recharge" and "first_withdraw" scenes show a toast; for any other type, such as
     * "youth_check", the result is silent.
     */
    public static void showVerifyResultToast(String type, int messageId) {
        if (PatchProxy.proxy(new Object[]{type, new Integer(messageId)}, null, changeQuickRedirect, true, 10332).isSupported) {
            return;
        }
        if (!TextUtils.equals(type, "recharge") && !TextUtils.equals(type, "first_withdraw")) {
            return;
        }
        ToastUtils.showResToast(messageId);
    }

    /**
     * Maps 0 to "zhifubao", 3 to "aliyun" and 2 to "self"; 1 and any other code give an empty
     * string.
     */
    public static String getConfirmPageSource(int zhimaType) {
        return zhimaType == 0 ? "zhifubao" : zhimaType == 3 ? "aliyun" : zhimaType == 2 ? "self" : "";
    }

    /**
     * Same Bundle copying and verify_type default as logQueryResult, but without a result key, and
     * it adds a channel key only for codes 0 and 3.
     */
    private static void logForStartVerify(String type, Bundle params, int zhimaType, int certType) {
        if (PatchProxy.proxy(new Object[]{type, params, new Integer(zhimaType), new Integer(certType)}, null, changeQuickRedirect, true, 10334).isSupported) {
            return;
        }
        HashMap<String, String> extraParams = new HashMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                extraParams.put(key, params.getString(key, ""));
            }
        }
        extraParams.put("enter_from", type);
        if (TextUtils.isEmpty(extraParams.get("verify_type"))) {
            RoomParamsReporter.getInstance().reportDebug("VerifyUtils", "logForStartVerify verify_type is null ");
            extraParams.put("verify_type", "realname");
        }
        if (zhimaType == 0) {
            extraParams.put("zhifubao_type", "app");
        } else if (zhimaType == 3) {
            extraParams.put("verified_confirm_page_source", "aliyun");
        }
        // 实名认证开始
        extraParams.put("cert_type", String.valueOf(certType));
        EventTracker.getInstance().sendLog("livesdk_zhima_page_start_verified", extraParams, EventParams.class, Room.class);
    }

    /**
     * Unlike the other two logging helpers, it takes cert_type as a ready-made string and sends
     * the event without the EventParams and Room classes.
     */
    public static void logForVerifiedSdkStart(String type, Bundle params, int zhimaType, String certType2) {
        if (PatchProxy.proxy(new Object[]{type, params, new Integer(zhimaType), certType2}, null, changeQuickRedirect, true, 10325).isSupported) {
            return;
        }
        HashMap<String, String> extraParams = new HashMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                extraParams.put(key, params.getString(key, ""));
            }
        }
        extraParams.put("enter_from", type);
        if (TextUtils.isEmpty(extraParams.get("verify_type"))) {
            RoomParamsReporter.getInstance().reportDebug("VerifyUtils", "logForVerifiedSdkStart verify_type is null ");
            extraParams.put("verify_type", "realname");
        }
        extraParams.put("verified_confirm_page_source", getConfirmPageSource(zhimaType));
        extraParams.put("cert_type", certType2);
        // 实名认证sdk开始
        EventTracker.getInstance().sendLog("livesdk_verified_sdk_start", extraParams);
    }

    /**
     * Asks the server whether verification passed. It does nothing when response or activity is
     * null. A non-cancelable loading dialog covers the request, and both the success consumer and
     * the error handler clear is_verify_processed and dismiss that dialog.
     */
    @SuppressLint("CheckResult")
    public static void queryCertification(Activity activity, VerifyResponse response, String type, Bundle params, boolean isRecharge, int zhimaType, Map<String, Object> map, VerifyResultCallback callback, boolean skipRecordVerify) {
        if (PatchProxy.proxy(new Object[]{activity, response, type, params, new Byte(isRecharge ? (byte) 1 : 0), new Integer(zhimaType), map, callback, new Byte(skipRecordVerify ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 10317).isSupported) {
            return;
        }
        if (response != null && activity != null) {
            HashMap<String, String> queryMap = new HashMap<>();
            queryMap.put("zhima_token", response.zhimaToken);
            // scene=1 is sent only for recharge; other scenes omit the key entirely.
            if ("recharge".equals(type)) {
                queryMap.put("scene", "1");
            }
            queryMap.put("enter_from", type);
            queryMap.put("cert_token", response.certToken);
            // Same channel mapping as buildVerifyParams: 2 gives "byte", 3 gives "alicloud", and
            // 0, 1 or any other code gives "alipay".
            queryMap.put("verify_channel", zhimaType == 2 ? "byte" : zhimaType == 3 ? "alicloud" : "alipay");
            queryMap.put("cert_type", String.valueOf(response.certType));
            queryMap.put("children_cert_token", response.childrenCertToken);
            queryMap.put("youth_cert_scene", String.valueOf(response.youthCertScene));
            // Added after the fixed keys, so server-supplied request params win on any clash; an
            // "enter_from" entry here would replace type.
            if (response.apiRequestParams != null) {
                queryMap.putAll(response.apiRequestParams);
            }
            Observable apiResponse;
            boolean isCertificationResult = false;
            // Recharge and first withdrawal use the common result endpoint without
            // skip_record_verify or transaction_id. Every other scene uses the certification
            // result endpoint and marks isCertificationResult, which is later passed to
            // VerifyTracker.reportQueryResult.
            if ("recharge".equals(type) || "first_withdraw".equals(type)) {
                apiResponse = NetworkManager.getInstance().getService(ZhimaVerifyApi.class).queryCertificationCommonResultForString(queryMap);
            } else {
                isCertificationResult = true;
                queryMap.put("skip_record_verify", String.valueOf(skipRecordVerify));
                queryMap.put("transaction_id", response.transactionId);
                apiResponse = NetworkManager.getInstance().getService(ZhimaVerifyApi.class).queryCertificationResultForString(queryMap);
            }
            LocalDataStore localDataStore = LocalDataManager.getStore("webcast_jsb_local_data");
            // 查询期间展示不可取消的加载框
            Dialog dialog;
            // The dialog is null when the activity is finishing, so the later dismissDialog calls
            // rely on its null check.
            PatchProxyResult dialogResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 10318);
            if (dialogResult.isSupported) {
                dialog = (Dialog) dialogResult.result;
            } else if (activity.isFinishing()) {
                dialog = null;
            } else {
                dialog = new RedEnvelopeLoadingDialog(activity);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            // The arguments line up with handleVerifyResponse's parameter list, with map given as
            // both its map and resultMap, so response fields and live_status_code land in the same
            // map the callback receives.
            DialogResultConsumer responseConsumer = new DialogResultConsumer(map, map, localDataStore, dialog, type, callback, params, zhimaType, response, isCertificationResult, skipRecordVerify, activity, isRecharge);
            // Final copies are needed because the lambda captures them, while
            // isCertificationResult and dialog are assigned more than once above.
            final boolean certificationResult = isCertificationResult;
            final Dialog loadingDialog = dialog;
            apiResponse.compose(RxTransformers.applySchedulers()).subscribe(responseConsumer, (Consumer<Throwable>) e -> {
                if (PatchProxy.proxy(new Object[]{localDataStore, type, params, new Integer(zhimaType), response, new Byte(isRecharge ? (byte) 1 : 0), new Byte(certificationResult ? (byte) 1 : 0), new Byte(skipRecordVerify ? (byte) 1 : 0), activity, loadingDialog, callback, map, e}, null, changeQuickRedirect, true, 10346).isSupported) {
                    return;
                }
                // The pending marker is cleared on network failure too, so a failed query does not
                // leave an Alipay request marked as in progress.
                localDataStore.putString("is_verify_processed", "");
                logQueryResult(type, params, "zhima_fail", zhimaType, response.certType);
                String msg = "";
                // msg takes the cause's message; it stays "" when e, its cause or its own message
                // is null.
                if (!(e == null || e.getCause() == null || e.getMessage() == null)) {
                    msg = e.getCause().getMessage();
                }
                if (zhimaType == 0) {
                    VerifyTracker.logAlipayResult(type, false, isRecharge, -1, msg, zhimaType, response);
                }
                // Status 2 marks a failed query; handleVerifyResponse reports 0 for success and
                // the server status code, or -1, for a rejected result.
                VerifyTracker.reportQueryResult(certificationResult, 2, zhimaType, skipRecordVerify, activity, null, msg);
                dismissDialog(loadingDialog);
                // For the youth_check and e_commerce_select scenes, an ApiException is flagged
                // with setBlockNotice before ErrorToaster.showError receives it.
                if ((TextUtils.equals(type, "youth_check") || TextUtils.equals(type, "e_commerce_select")) && (e instanceof ApiException)) {
                    ((ApiException) e).setBlockNotice(true);
                }
                ErrorToaster.showError(activity, e);
                // map is whatever the caller passed; from startAlipayVerify's no-Alipay path it
                // already holds status -1 and msg.
                if (callback != null) {
                    callback.onResult(false, map);
                }
            });
        }
    }

    /**
     * Handles a successful query response. It copies every top-level field of the JSON data into
     * map, parses the same data as a CertificationQuery and reports pass or fail. The order is:
     * clear the pending marker, dismiss the dialog, then call back and log.
     */
    public static void handleVerifyResponse(Map<String, Object> map, Map<String, Object> resultMap, LocalDataStore localDataStore, Dialog dialog, String type, VerifyResultCallback callback, Bundle params, int zhimaType, VerifyResponse response, boolean isCertificationResult, boolean skipRecordVerify, Activity activity, boolean isRecharge, ApiResponse apiResponse) {
        if (PatchProxy.proxy(new Object[]{map, resultMap, localDataStore, dialog, type, callback, params, new Integer(zhimaType), response, new Byte(isCertificationResult ? (byte) 1 : 0), new Byte(skipRecordVerify ? (byte) 1 : 0), activity, new Byte(isRecharge ? (byte) 1 : 0), apiResponse}, null, changeQuickRedirect, true, 10330).isSupported) {
            return;
        }
        Object data = apiResponse.data;
        if (data != null) {
            // data is cast to JsonObject, so the endpoints are expected to return an object here.
            for (String key : ((JsonObject) data).keySet()) {
                JsonElement element = ((JsonObject) apiResponse.data).get(key);
                // 将 JSON 值转换为对应的 Java 对象
                Object value;
                // Unwraps each JSON value into a plain Java value. Example:
                // {"a":true,"b":"x","c":3,"d":null} stores Boolean true, "x", a Number 3 and ""
                // for the JsonNull; nested objects and arrays are stored as Gson trees.
                PatchProxyResult convertResult = PatchProxy.proxy(new Object[]{element}, null, JsonValueConverter.changeQuickRedirect, true, 10351);
                if (convertResult.isSupported) {
                    value = convertResult.result;
                } else if (element == null) {
                    value = "";
                } else if (element instanceof JsonPrimitive && ((JsonPrimitive) element).isBoolean()) {
                    value = ((JsonPrimitive) element).getAsBoolean();
                } else if (element instanceof JsonPrimitive && ((JsonPrimitive) element).isString()) {
                    value = ((JsonPrimitive) element).getAsString();
                } else if (element instanceof JsonPrimitive && ((JsonPrimitive) element).isNumber()) {
                    value = ((JsonPrimitive) element).getAsNumber();
                } else if (element.isJsonObject()) {
                    value = element.getAsJsonObject();
                } else if (element.isJsonArray()) {
                    value = element.getAsJsonArray();
                } else {
                    // JsonNull 及其它类型按空串处理
                    value = "";
                }
                // map may be the same instance as resultMap, as queryCertification passes it, so
                // these entries reach the callback.
                map.put(key, value);
            }
        }
        // Gson returns null for a null element, so missing data ends in the fail branch below.
        CertificationQuery result = JsonUtils.getGson().fromJson((JsonElement) apiResponse.data, CertificationQuery.class);
        // Recorded before pass or fail is decided, so both callback branches carry the HTTP-level
        // status code.
        resultMap.put("live_status_code", apiResponse.statusCode);
        localDataStore.putString("is_verify_processed", "");
        dismissDialog(dialog);
        // A null parse result counts as failure and is reported with status code -1.
        if (result == null || !result.getPassed()) {
            logQueryResult(type, params, "zhima_fail", zhimaType, response.certType);
            if (callback != null) {
                callback.onResult(false, resultMap);
            }
            showVerifyResultToast(type, R.string.garvinia_verify_verify_fail);
            if (zhimaType == 0) {
                VerifyTracker.logAlipayResult(type, false, isRecharge, result != null ? result.getStatusCode() : -1, "fail", zhimaType, response);
            }
            VerifyTracker.reportQueryResult(isCertificationResult, result != null ? result.getStatusCode() : -1, zhimaType, skipRecordVerify, activity, result, "");
            return;
        }
        // Success order is toast, callback, result event, then the query report with code 0, and
        // the Alipay result only for channel 0.
        showVerifyResultToast(type, R.string.garvinia_verify_verify_success);
        if (callback != null) {
            callback.onResult(true, resultMap);
        }
        logQueryResult(type, params, "success", zhimaType, response.certType);
        VerifyTracker.reportQueryResult(isCertificationResult, 0, zhimaType, skipRecordVerify, activity, result, "");
        if (zhimaType == 0) {
            VerifyTracker.logAlipayResult(type, true, isRecharge, result.getStatusCode(), "success", zhimaType, response);
        }
    }

    public static boolean isAlipayUninstalled(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 10320);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        PackageManager packageManager = activity.getPackageManager();
        Intent alipay = new Intent("android.intent.action.VIEW");
        alipay.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = packageManager.queryIntentActivities(alipay, 64);
        return list == null || list.size() == 0;
    }

    /**
     * Starts the chosen SDK for an existing VerifyResponse. It does nothing when response or
     * activity is null.
     */
    public static void startAlipayVerify(Activity activity, VerifyResponse response, String type, Bundle params, boolean isRecharge, int zhimaType, VerifyResultCallback callback, boolean skipRecordVerify) {
        if (PatchProxy.proxy(new Object[]{activity, response, type, params, new Byte(isRecharge ? (byte) 1 : 0), new Integer(zhimaType), callback, new Byte(skipRecordVerify ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 10331).isSupported || response == null || activity == null) {
            return;
        }
        // Skips the launch only for channel 0 without the Alipay app; channels 2 and 3 go ahead
        // even when Alipay is missing.
        if (zhimaType != 0 || !isAlipayUninstalled(activity)) {
            int certType = response.certType;
            logForStartVerify(type, params, zhimaType, certType);
            // Code 3 goes to the Aliyun SDK; codes 0, 1 and 2 all take the Alipay intent path
            // below.
            if (zhimaType == 3) {
                startAliyunVerify(activity, type, response, params, callback, skipRecordVerify);
            } else {
                // Logged with channel 0 whatever zhimaType is, because this path always opens
                // Alipay.
                logVerifyStart(type, params, 0, response.certType);
                QueryResultForAliPayApp app = new QueryResultForAliPayApp(activity, response, type, params, isRecharge, callback, skipRecordVerify);
                // When the QueryResultForAliPayApp check is not redirected, its launch steps run
                // inline here: open Alipay on the listener URL, mark resume pending and save the
                // listener.
                if (!PatchProxy.proxy(new Object[0], app, QueryResultForAliPayApp.changeQuickRedirect, false, 10353).isSupported) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    String uri = "";
                    try {
                        // The listener URL is URL-encoded as a query parameter; if encoding
                        // throws, uri keeps its initial value.
                        uri = "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(app.listener.url, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // 编码失败时使用空地址
                    }
                    intent.setData(Uri.parse(uri));
                    Activity appActivity = app.activity;
                    if (appActivity != null) {
                        appActivity.startActivity(intent);
                    }
                    // resumePending is set even when the activity was null and no intent was
                    // started.
                    app.resumePending = true;
                    LocalDataStore localDataStore = app.localDataStore;
                    if (localDataStore != null) {
                        // The listener is stored as JSON under is_verify_processed;
                        // queryCertification and handleVerifyResponse reset this key to "" once a
                        // result arrives.
                        localDataStore.putString("is_verify_processed", JsonUtils.getPlainGson().toJson(app.listener));
                    }
                }
            }
        } else {
            // Without Alipay on channel 0, the server is still queried directly, and this status
            // -1 map becomes the map the callback receives.
            Map<String, Object> map = new HashMap<>();
            map.put("status", -1);
            map.put("msg", "未安装支付宝");
            VerifyTracker.logAlipayResult(type, false, isRecharge, -1, "未安装支付宝", 0, response);
            queryCertification(activity, response, type, params, isRecharge, zhimaType, map, callback, skipRecordVerify);
        }
    }

    public static void logVerifyStart(String type, Bundle params, int zhimaType, int certType) {
        if (!PatchProxy.proxy(new Object[]{type, params, new Integer(zhimaType), new Integer(certType)}, null, changeQuickRedirect, true, 10341).isSupported) {
            logForVerifiedSdkStart(type, params, zhimaType, String.valueOf(certType));
        }
    }

    /**
     * Requires a non-null response, since certToken is read. It does nothing when the token is
     * empty or the Aliyun SDK is not ready, and the callback is not invoked on those exits.
     */
    public static void startAliyunVerify(Activity activity, String type, VerifyResponse response, Bundle params, VerifyResultCallback callback, boolean skipRecordVerify) {
        if (!PatchProxy.proxy(new Object[]{activity, type, response, params, callback, new Byte(skipRecordVerify ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 10323).isSupported && !TextUtils.isEmpty(response.certToken) && !isAliyunNotReady()) {
            logVerifyStart(type, params, 3, response.certType);
            // The Aliyun result goes to VerifyProxyCallback, built from the same activity,
            // response, scene, params, callback and skip flag.
            ServiceLocator.getService(IHostAliYunVerifyProxy.class).verify(activity, response.certToken, false, new VerifyProxyCallback(activity, response, type, params, callback, skipRecordVerify));
        }
    }

    /**
     * A missing host service counts as not ready, the same as an SDK that reports not ready.
     */
    public static boolean isAliyunNotReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10326);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        IHostAliYunVerifyProxy service = ServiceLocator.getService(IHostAliYunVerifyProxy.class);
        return service == null || !service.isSDKReady();
    }

    /**
     * Entry point that chooses the channel and what to do with it. When getVerifyProvider returns
     * a provider, only tryPreload runs here; the dispatch below runs only when it returns null.
     * Channel 2 with a ready OCR builds a NameVerifyRequest; other cases may downgrade to 0, alert
     * about a missing Alipay app, fetch a new VerifyResponse or start verification.
     */
    public static void launchVerify(Activity activity, VerifyResponse response, String type, Bundle params, int used, String token, boolean isFallback, VerifyResultCallback callback, VerifyRequester requester, boolean skipRecordVerify, boolean isRecharge) {
        VerifyResponse verifyResponse = response;
        if (PatchProxy.proxy(new Object[]{activity, response, type, params, new Integer(used), token, new Byte(isFallback ? (byte) 1 : 0), callback, requester, new Byte(skipRecordVerify ? (byte) 1 : 0), new Byte(isRecharge ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 10337).isSupported) {
            return;
        }
        VerifyProvider verifyProvider = getVerifyProvider();
        if (verifyProvider != null) {
            verifyProvider.tryPreload(activity, new PreloadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
            });
        } else if (!PatchProxy.proxy(new Object[]{activity, response, type, params, new Integer(used), token, new Byte(isFallback ? (byte) 1 : 0), callback, requester, new Byte(skipRecordVerify ? (byte) 1 : 0), new Byte(isRecharge ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 10327).isSupported) {
            // A null or finishing activity ends the flow with a false result and an empty map.
            if (activity != null && !activity.isFinishing()) {
                int fallback;
                // Channel 2 needs a ready OCR SDK and a non-empty token; only then is the request
                // built, and a null response in that case ends with a false result.
                if (used == 2) {
                    if (!isOCRNotReady(token)) {
                        if (response == null) {
                            callback.onResult(false, new HashMap<>());
                            return;
                        }
                        boolean isRechargeScene = "recharge".equals(type);
                        Map<String, String> requestParams = response.apiRequestParams;
                        if (PatchProxy.proxy(new Object[]{activity, callback, params, type, new Byte(isRechargeScene ? (byte) 1 : 0), requestParams}, null, changeQuickRedirect, true, 10314).isSupported) {
                            return;
                        }
                        CertificationSetting setting = LiveSettingKeys.LIVE_CERTIFICATION_SETTING_DIC.getValue();
                        NameVerifyRequest.Builder builder = new NameVerifyRequest.Builder();
                        builder.scene = "live_cert_normal";
                        builder.mode = "1";
                        builder.tag = "live_cert_normal";
                        builder.extra = "";
                        builder.context = activity;
                        builder.isRecharge = isRechargeScene;
                        builder.enterFrom = type;
                        builder.needResult = true;
                        builder.callback = callback;
                        // Whether the request can be cancelled comes from the certification
                        // setting's getUseReflection value.
                        builder.cancelable = setting.getUseReflection();
                        builder.extras = params;
                        builder.apiRequestParams = requestParams;
                        dispatchRequest(builder.build());
                        return;
                    }
                    // OCR 不可用时降级为支付宝认证
                    verifyResponse = null;
                    fallback = 1;
                    used = 0;
                } else {
                    fallback = 0;
                }
                // The Aliyun readiness check runs only in the recharge scene; outside it, code 3
                // stays as it is.
                if (used == 3 && isRecharge) {
                    PatchProxyResult aliyunResult = PatchProxy.proxy(new Object[]{verifyResponse}, null, changeQuickRedirect, true, 10342);
                    // Falls back to channel 0 when the Aliyun SDK is not ready, there is no
                    // response, or its certToken is empty.
                    if (aliyunResult.isSupported ? ((Boolean) aliyunResult.result).booleanValue()
                            : isAliyunNotReady() || verifyResponse == null || TextUtils.isEmpty(verifyResponse.certToken)) {
                        // 阿里云不可用时降级为支付宝认证
                        IHostAliYunVerifyProxy aliYunVerifyProxy = ServiceLocator.getService(IHostAliYunVerifyProxy.class);
                        verifyResponse = null;
                        fallback = 1;
                        used = 0;
                    }
                }
                // The missing-Alipay alert is shown only when isFallback is set; the callback gets
                // status -1 with a message.
                if (used == 0 && isFallback && isAlipayUninstalled(activity)) {
                    if (!PatchProxy.proxy(new Object[]{activity, callback}, null, changeQuickRedirect, true, 10322).isSupported) {
                        new AlertDialog.Builder(activity).setTitle(R.string.garvinia_verify_label).setMessage(R.string.garvinia_zhima_no_alipay).setPositiveButton("确定", null).create().show();
                        if (callback != null) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("status", -1);
                            map.put("msg", "未安装支付宝");
                            callback.onResult(false, map);
                        }
                    }
                    // This tracking line runs even when the alert branch was redirected by
                    // PatchProxy.
                    VerifyTracker.logAlipayResult(type, false, fallback != 0, -1, "AliPayAppUnInstalled", 0, verifyResponse);
                } else if (verifyResponse == null) {
                    if (!PatchProxy.proxy(new Object[]{activity, type, params, new Byte((byte) fallback), new Integer(used), callback, requester, new Byte(skipRecordVerify ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 10338).isSupported) {
                        Dialog dialog = new RedEnvelopeLoadingDialog(activity);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        // Asks for a VerifyResponse on the possibly downgraded channel. The
                        // loading dialog is configured but not shown here, and both handlers
                        // dismiss it only if it is showing.
                        requester.requestVerify(buildVerifyParams(activity, used)).compose(RxTransformers.applySchedulers())
                                .subscribe(new DialogCloseConsumer(dialog, activity, type, params, fallback != 0, used, callback, skipRecordVerify), e -> {
                            if (PatchProxy.proxy(new Object[]{dialog, activity, type, callback, e}, null, changeQuickRedirect, true, 10336).isSupported) {
                                return;
                            }
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // -2 is the submit code used when no usable response arrived;
                            // onSubmitResponse reports the same code for a null body.
                            VerifyTracker.reportSubmitResult(-2, activity, type, null, "response is null");
                            RoomParamsReporter.getInstance().reportErrorWithThrowable("VerifyUtils", "submit", e);
                            ErrorToaster.showError(activity, e);
                            callback.onResult(false, new HashMap<>());
                        });
                    }
                } else {
                    // With a response in hand, it goes straight to launch, passing the downgrade
                    // flag in the isRecharge position.
                    startAlipayVerify(activity, verifyResponse, type, params, fallback != 0, used, callback, skipRecordVerify);
                }
            } else {
                callback.onResult(false, new HashMap<>());
            }
        }
    }

    /**
     * An empty token counts as not ready, as does a missing or unready OCR service.
     */
    private static boolean isOCRNotReady(String token) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{token}, null, changeQuickRedirect, true, 10316);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        IHostOCRApiProxy ocrApiProxy = ServiceLocator.getService(IHostOCRApiProxy.class);
        return ocrApiProxy == null || !ocrApiProxy.isSDKReady() || TextUtils.isEmpty(token);
    }

    /**
     * Compares the hash first and then confirms with equals, so the string comparison decides.
     * Example: "ali_cloud" gives 3, "self" gives 2, and "zhima_app" or any other value gives 0.
     */
    public static int getVerifyChannelCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10347);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // 认证方式映射为渠道：ali_cloud -> 3，self -> 2，其它 -> 0
        String verifyType = getVerifyType();
        int index = -1;
        int hashCode = verifyType.hashCode();
        if (hashCode != 3526476) {
            if (hashCode == 1528663124 && verifyType.equals("ali_cloud")) {
                index = 0;
            }
        } else if (verifyType.equals("self")) {
            index = 1;
        }
        if (index != 0) {
            return index != 1 ? 0 : 2;
        }
        return 3;
    }

    /**
     * Maps the face_identify setting to a host verify service: "self" gives the OCR proxy and
     * "ali_cloud" the Aliyun proxy. "zhima" sends a livesdk_zhima_sdk_wrong event and returns
     * null, and any other value returns null without an event.
     */
    public static VerifyProvider getVerifyProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10340);
        if (result.isSupported) {
            return (VerifyProvider) result.result;
        }
        String query = AbTestReader.readSettingOrAbTest(LiveSettings.faceIdentify);
        if (TextUtils.equals(query, "self")) {
            return ServiceLocator.getService(IHostOCRApiProxy.class);
        }
        if (TextUtils.equals(query, "ali_cloud")) {
            return ServiceLocator.getService(IHostAliYunVerifyProxy.class);
        }
        if (TextUtils.equals(query, "zhima")) {
            HashMap<String, String> param = LiveUtils.singletonMap("face_identify", query);
            EventTracker.getInstance().sendLog("livesdk_zhima_sdk_wrong", param);
        }
        return null;
    }

    /**
     * Returns "zhima_app" unless a provider exists and reports ready. Example: the setting "self"
     * with a ready OCR SDK returns "self", which getVerifyChannelCode turns into 2.
     */
    public static String getVerifyType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10343);
        if (result.isSupported) {
            return (String) result.result;
        }
        String query = AbTestReader.readSettingOrAbTest(LiveSettings.faceIdentify);
        VerifyProvider ocrApiProxy = getVerifyProvider();
        if (ocrApiProxy == null || !ocrApiProxy.isSDKReady()) {
            return "zhima_app";
        }
        return query;
    }

    /**
     * Query for requesting a new VerifyResponse. Example: used 0 gives certify_type "0", the host
     * return scheme, verify_channel "alipay", an empty meta_info and zhima_type "0"; used 3 gives
     * "alicloud", Aliyun meta info and no zhima_type.
     */
    public static Map<String, String> buildVerifyParams(Context context, int used) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(used)}, null, changeQuickRedirect, true, 10328);
        if (result.isSupported) {
            return (Map) result.result;
        }
        HashMap<String, String> params = LiveUtils.singletonMap("certify_type", "0");
        params.put("return_url", generatePrimaryScheme());
        params.put("verify_channel", used == 2 ? "byte" : used == 3 ? "alicloud" : "alipay");
        params.put("meta_info", generateMetaInfo(context, used));
        // zhima_type is sent only for codes 0 and 1.
        if (used == 0 || used == 1) {
            params.put("zhima_type", String.valueOf(used));
        }
        return params;
    }

    /**
     * Builds the return scheme by joining "snssdk", the host app id and "://".
     */
    static String generatePrimaryScheme() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10321);
        if (result.isSupported) {
            return (String) result.result;
        }
        return LiveUtils.concat("snssdk", ServiceLocator.getService(IHostContext.class).appId(), "://");
    }

    /**
     * Meta info comes only from the Aliyun SDK for channel 3 with a context and a ready SDK; a
     * null result from the SDK becomes "".
     */
    static String generateMetaInfo(Context context, int used) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(used)}, null, changeQuickRedirect, true, 10349);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (context != null && used == 3 && !isAliyunNotReady()) {
            String meta = ServiceLocator.getService(IHostAliYunVerifyProxy.class).getMetaInfos(context);
            return meta == null ? "" : meta;
        }
        return "";
    }

    /**
     * Null-safe and dismisses only a showing dialog, so it can be called on a path where the
     * dialog was never created.
     */
    public static void dismissDialog(Dialog dialog) {
        if (!PatchProxy.proxy(new Object[]{dialog}, null, changeQuickRedirect, true, 10324).isSupported && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Default entry: the channel comes from the setting, isFallback is on so a missing Alipay app
     * triggers the alert, and skipRecordVerify is off.
     */
    public static void launchVerifyFlow(Activity activity, VerifyResponse response, String type, String token, Bundle params, VerifyResultCallback callback, VerifyRequester requester, boolean isRecharge) {
        if (!PatchProxy.proxy(new Object[]{activity, response, type, token, params, callback, requester, new Byte(isRecharge ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 10344).isSupported) {
            launchVerify(activity, response, type, params, getVerifyChannelCode(), token, true, callback, requester, false, isRecharge);
        }
    }

    /**
     * Handles the fresh VerifyResponse requested by launchVerify. It dismisses the loading dialog
     * and, when the body is present, starts verification before reporting the submit result.
     */
    public static void onSubmitResponse(Dialog dialog, Activity activity, String type, Bundle params, boolean isRecharge, int used, VerifyResultCallback callback, boolean skipRecordVerify, ApiResponse<VerifyResponse> apiResponse) {
        if (!PatchProxy.proxy(new Object[]{dialog, activity, type, params, new Byte(isRecharge ? (byte) 1 : 0), new Integer(used), callback, new Byte(skipRecordVerify ? (byte) 1 : 0), apiResponse}, null, changeQuickRedirect, true, 10315).isSupported) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // A null ApiResponse is only reported; the callback is not invoked on this path.
            if (apiResponse == null) {
                VerifyTracker.reportSubmitResult(-2, activity, type, null, "response is null");
                return;
            }
            VerifyResponse verifyResponse = apiResponse.data;
            // A null body is reported with code -2, and the callback, if any, gets a false result
            // with an empty map.
            if (verifyResponse == null) {
                VerifyTracker.reportSubmitResult(-2, activity, type, null, "response is null");
                if (callback != null) {
                    callback.onResult(false, new HashMap<>());
                }
                return;
            }
            startAlipayVerify(activity, verifyResponse, type, params, isRecharge, used, callback, skipRecordVerify);
            // This reads statusCode from data, which is known to be non-null here.
            VerifyTracker.reportSubmitResult(apiResponse.data.statusCode, activity, type, verifyResponse, "");
            // Debug log of the whole response, written after verification has already been
            // started.
            RoomParamsReporter.getInstance().reportDebug("VerifyUtils", LiveUtils.builder("submit: ").append(apiResponse.toString()).toString());
        }
    }

    /**
     * Hands the request to the dispatcher created by VerifyFactory.create(1), which delivers the
     * result through the callback stored in the request.
     */
    public static void dispatchRequest(NameVerifyRequest request) {
        if (!PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect, true, 10329).isSupported) {
            VerifyFactory.create(1).notifyResult(request);
        }
    }
}
