/*
 * Relays a recharge outcome from a web page to native code. When type is "recharge" and
 * args.status is "1", it posts a RechargeDialogPaySuccessEvent on the app event bus. Every other
 * type or status is ignored, and null is returned.
 */
package app.bridge.handler;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.events.EventBus;
import app.event.RechargeDialogPaySuccessEvent;
import jsbridge.permission.CommandMethod;
import jsbridge.permission.BridgeContext;

import org.json.JSONObject;

public class RechargeResultMethod extends CommandMethod {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object invoke(Object param, BridgeContext bridgeContext) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param, bridgeContext}, this, changeQuickRedirect, false, 5841);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        JSONObject data = (JSONObject) param;
        // optString gives "" for a missing type, so the string switch never receives null and
        // falls through to default.
        String type = data.optString("type");
        JSONObject args = data.optJSONObject("args");
        switch (type) {
            case "recharge":
                if (TextUtils.equals(args.optString("status"), "1")) {
                    EventBus.getInstance().post(new RechargeDialogPaySuccessEvent(1, true));
                }
                break;
            default:
                break;
        }
        return null;
    }
}
