/*
 * Returns the extra request parameters the host supplies for one API address, wrapped as a token
 * object the page can read.
 */
package app.bridge.handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.livehost.web.ExtraParamsSource;
import app.core.ServiceLocator;
import jsbridge.permission.BridgeContext;
import jsbridge.permission.CommandMethod;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenHandler extends CommandMethod {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public Object invoke(Object obj, BridgeContext bridgeContext) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, bridgeContext}, this, changeQuickRedirect, false, 5781);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject betweenDataObject = new JSONObject();
        JSONObject token = new JSONObject();
        // Parameters are requested for this fixed URL only, whatever the page sends in obj.
        Map<String, String> tokenMap = ServiceLocator.getService(ExtraParamsSource.class).getExtraParams("https://api.example");
        // A null map yields an empty object. Otherwise {"a": "1"} becomes {"token": {"a": "1"}},
        // and an empty map gives an empty token object.
        if (tokenMap != null) {
            for (Map.Entry<String, String> entry : tokenMap.entrySet()) {
                // A JSONException from put is not caught here and propagates out of invoke.
                token.put(entry.getKey(), entry.getValue());
            }
            betweenDataObject.put("token", token);
        }
        return betweenDataObject;
    }
}
