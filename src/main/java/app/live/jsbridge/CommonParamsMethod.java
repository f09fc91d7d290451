/*
 * Returns the network layer's common request parameters as a JSON object, plus the extra
 * parameters for a fixed live API URL nested under tt_token.
 */
package app.live.jsbridge;

import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;
import app.livehost.web.ExtraParamsSource;
import jsbridge.permission.BridgeContext;
import jsbridge.permission.CommandMethod;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParamsMethod extends CommandMethod {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object invoke(Object arg, BridgeContext context) throws JSONException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{arg, context}, this, changeQuickRedirect, false, 72264);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        JSONObject response = new JSONObject();
        Map<String, String> params =
                ServiceLocator.getService(INetworkService.class).getCommonParams();

        for (String key : params.keySet()) {
            String value = params.get(key);
            // Entries whose key or value StringUtils.isEmpty reports as empty are left out, so the
            // response holds only filled pairs.
            if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                response.put(key, value);
            }
        }

        JSONObject token = new JSONObject();
        Map<String, String> map = ServiceLocator.getService(ExtraParamsSource.class)
                .getExtraParams("https://live-api.example");
        // With no extra parameters, tt_token is still present as an empty object.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                token.put(entry.getKey(), entry.getValue());
            }
        }
        response.put("tt_token", token);
        return response;
    }
}
