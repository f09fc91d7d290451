/*
 * Answers a web page's question of whether any installed app can open a given URI scheme. invoke
 * reads "schema", asks canHandleSchema, and replies with isInstalled set to 1 or 0.
 */
package app.bridge.handler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import jsbridge.permission.CommandMethod;
import jsbridge.permission.BridgeContext;
import live.util2.LiveUtils;

import java.util.List;

import org.json.JSONObject;

public class CheckAppInstalledMethod extends CommandMethod {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds an ACTION_VIEW intent for the parsed URI and asks the PackageManager which activities
     * would resolve it. One or more matches means true; a null or empty list means false.
     */
    public static boolean canHandleSchema(Context context, String schema) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, schema}, null, changeQuickRedirect, true, 5637);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        final PackageManager PM = context.getPackageManager();
        Intent tempIntent = new Intent(Intent.ACTION_VIEW);
        tempIntent.setData(Uri.parse(schema));
        List<ResolveInfo> list = PM.queryIntentActivities(tempIntent,
                PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    @Override
    public Object invoke(Object params, BridgeContext bridgeContext) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params, bridgeContext}, this, changeQuickRedirect, false, 5638);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        JSONObject jsonObject = (JSONObject) params;
        String schema = jsonObject.optString("schema", "");
        // Stays 0 when canHandleSchema throws, so a failed lookup reports the app as not installed
        // instead of failing the call. A missing schema is passed on as the empty string.
        int installed = 0;
        try {
            installed = canHandleSchema(bridgeContext.context, schema) ? 1 : 0;
        } catch (Exception ex) {
            Logger.d("CheckAppInstalledMethod", "exception:" + ex.toString());
        }
        return LiveUtils.jsonOf("isInstalled", installed);
    }

}
