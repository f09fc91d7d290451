/*
 * Fetches hybrid settings and holds the path of the settings endpoint. fetchSettings first lets a
 * Robust patch return the whole result. Otherwise it builds an HTTP client from a builder and a
 * JSON media type. It then asks a second patch hook for the request payload and combines it with
 * that media type.
 */
package app.settings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

import app.rule.match.SettingsResult;
import v.d0;
import v.s_2;
import v.v_2;
import v.x_2;

public class HybridSettingRequest extends BaseSettingRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String settingsPath = "/monitor_web/settings/hybrid-settings";

    @Override
    public SettingsResult fetchSettings() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91492);
        if (patchProxyResult.isSupported) {
            return (SettingsResult) patchProxyResult.result;
        }
        x_2 client = new x_2();
        x_2.b clientBuilder = new x_2.b(client);
        new x_2(clientBuilder);
        v_2 mediaType = v_2.a("application/json");
        // The request payload may be supplied by a patch
        PatchProxyResult payloadResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91493);
        if (payloadResult.isSupported) {
            d0.c(mediaType, (String) payloadResult.result);
            new s_2.a();
            throw null;
        }
        new JSONObject();
        throw null;
    }
}
