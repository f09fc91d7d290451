/*
 * Turns an ad event sent from a web page as a JSON object into analytics reports. invoke copies
 * the page's extraParams, stamps ad-marker fields on it, and flattens it into a string map along
 * with fixed category, tag, value and ext_value keys. A "click" label sends that map as a
 * realtime_click event and then logs the click again through WapStatLogger. Any other label is
 * reported under its own name with ad_event_version 3. The method always returns null.
 */
package app.bridge.handler;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.event2.EventReporter;
import jsbridge.permission.CommandMethod;
import jsbridge.permission.BridgeContext;
import app.core.ServiceLocator;
import app.core2.WapStatLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventMethod extends CommandMethod {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object invoke(Object params, BridgeContext bridgeContext) throws JSONException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params, bridgeContext}, this, changeQuickRedirect, false, 5930);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Missing keys read as empty strings through optString, never as null.
        JSONObject event = (JSONObject) params;
        String category = event.optString("tag");
        String label = event.optString("label");
        String refer = event.optString("refer");
        String logExtra = event.optString("logExtra");
        String adId = event.optString("groupID");
        String creativeId = event.optString("creativeID");
        JSONObject extraParams = event.optJSONObject("extraParams");
        if (extraParams == null) {
            extraParams = new JSONObject();
        }
        // These puts overwrite any keys of the same name that the page sent in extraParams.
        extraParams.put("refer", refer);
        extraParams.put("log_extra", logExtra);
        extraParams.put("is_ad_event", "1");
        Map<String, String> specParams = new HashMap<>();
        Iterator<String> iter = extraParams.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            // optString turns nested values into text, so a number 5 in extraParams becomes "5" in
            // the map.
            specParams.put(key, extraParams.optString(key));
        }
        specParams.put("category", "umeng");
        specParams.put("tag", category);
        specParams.put("value", creativeId);
        specParams.put("ext_value", adId);
        if (TextUtils.equals("click", label)) {
            // 点击事件，同时上报 realtime_click 和 v3 版
            app.service2.ServiceLocator.INSTANCE.getService(EventReporter.class).reportEvent("realtime_click", specParams);
            // This is set after specParams was built, so only the WapStatLogger payload carries
            // has_v3.
            extraParams.put("has_v3", "1");
            try {
                // An empty or non-numeric creativeID or groupID makes Long.parseLong throw. The
                // catch then skips this second log, but the realtime_click report has already gone
                // out.
                WapStatLogger.logAdEvent(bridgeContext.context, category, label, Long.parseLong(creativeId), Long.parseLong(adId), extraParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 其他事件，只报 v3 版
            specParams.put("ad_event_version", "3");
            app.service2.ServiceLocator.INSTANCE.getService(EventReporter.class).reportEvent(label, specParams);
        }
        return null;
    }
}
