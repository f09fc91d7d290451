/*
 * Handles certification status callbacks from a page, choosing its behaviour by the bridge method
 * name given at construction and by enter_from. Recharge flows set the hosting Activity's result
 * from is_minor and then finish. A syncCertificationStatus call of type 2 posts a result event and
 * finishes. Most other calls post an optional sync event and are then handed to the host schema
 * handler, together with a HostActionCallback that holds this handler.
 */
package app.live.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.android.livehostapi.business.IHostVerify;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ActivityUtils;
import app.core.ServiceLocator;
import app.event.CertificationResultEvent;
import app.events.EventBus;
import app.live.seat.VerifyResult;
import app.logging.LogUtils;
import jsbridge.permission.BaseHybridHandler;
import jsbridge.permission.BridgeContext;

import org.json.JSONObject;

public class CertStatusMethod extends BaseHybridHandler<JSONObject, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The bridge method name this instance is registered under. It is written into each payload
     * and selects the branch taken in handle.
     */
    public final String methodName;

    public CertStatusMethod(String methodName) {
        this.methodName = methodName;
    }

    @Override
    public void handle(JSONObject arg, BridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{arg, bridgeContext}, this, changeQuickRedirect, false, 72270).isSupported) {
            return;
        }
        // A missing argument becomes an empty object, so the opt lookups below return their
        // defaults.
        if (arg == null) {
            arg = new JSONObject();
        }
        final JSONObject params = arg;
        final String method = this.methodName;
        // Tag the payload with the bridge method name
        if (!PatchProxy.proxy(new Object[]{params, "method", method}, this, changeQuickRedirect, false, 72269).isSupported) {
            try {
                params.put("method", method);
            } catch (Exception ignored) {
            }
        }
        if ("recharge".equals(params.optString("enter_from"))) {
            // is_minor "1" sets RESULT_CANCELED with key_verify_result 2, and "0" sets RESULT_OK
            // with 3. Any other value leaves the Activity result untouched, though finish still
            // runs.
            if (params.has("is_minor")) {
                Activity activity = ActivityUtils.getActivity(bridgeContext.context);
                if ("1".equals(params.optString("is_minor"))) {
                    Intent intent = new Intent();
                    intent.putExtra("key_verify_result", 2);
                    if (activity != null) {
                        activity.setResult(0, intent);
                    }
                } else if ("0".equals(params.optString("is_minor"))) {
                    Intent intent = new Intent();
                    intent.putExtra("key_verify_result", 3);
                    if (activity != null) {
                        activity.setResult(-1, intent);
                    }
                }
            }
            finish();
        } else {
            final CertStatusMethod certStatusMethod = this;
            // optInt returns 0 when type is absent, so only an explicit type 2 takes this path; a
            // missing result is posted as -1.
            if (TextUtils.equals(methodName, "syncCertificationStatus") && params.optInt("type") == 2) {
                EventBus.getInstance().post(new CertificationResultEvent(params.optInt("result", -1)));
                finish();
            } else {
                // Any failure while building or posting the sync event is logged and does not stop
                // the schema call below.
                if ("syncCertificationStatus".equals(certStatusMethod.methodName)) {
                    try {
                        int type = params.optInt("type");
                        int result = params.optInt("result");
                        int isEnterLive = params.optInt("is_enter_live");
                        String enterFrom = params.optString("enter_from");
                        if ("live_permission_apply".equals(enterFrom)) {
                            return;
                        }
                        VerifyResult certificationSyncEvent = new VerifyResult(type, result, enterFrom, isEnterLive);
                        EventBus.getInstance().post(certificationSyncEvent);
                        // The host hears of the result only when the certification callback
                        // setting is enabled.
                        if (LiveSettingKeys.LIVE_CERTIFICATION_ENABLE_CALLBACK.getValue().booleanValue()) {
                            ServiceLocator.getService(IHostVerify.class).syncVerifyResult(certificationSyncEvent);
                        }
                    } catch (Exception e) {
                        LogUtils.errorThrowable("syncCertificationStatus", e);
                    }
                }
                IHostAction hostAction = ServiceLocator.getService(IHostAction.class);
                Context context = bridgeContext.context;
                // This branch does not call finish; the HostActionCallback keeps a reference to
                // this handler.
                hostAction.handleSchemaWithCallback(context, "//verify/handlejsmethods", params, new HostActionCallback(this));
            }
        }
    }

    @Override
    public void onDestroy() {
    }
}
