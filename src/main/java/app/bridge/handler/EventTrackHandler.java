/*
 * Forwards an analytics event from the web side to the native EventReporter. The payload's
 * "params" object is flattened into a String-to-String map, its "addClientPublicParam" switch is
 * removed and, when it is "1", live and function type fields from IInteractService are added.
 * Fixed platform, version and orientation fields are then set, and the call returns null.
 */
package app.bridge.handler;

import android.text.TextUtils;

import com.bytedance.android.live.renberex.api.IInteractService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.event2.EventReporter;
import app.core.ServiceLocator;
import app.live.stats.EventTracker;
import jsbridge.permission.BridgeContext;
import jsbridge.permission.CommandMethod;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class EventTrackHandler extends CommandMethod {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public Object invoke(Object o, BridgeContext bridgeContext) {
        JSONObject obj = (JSONObject) o;
        // When the redirect reports the call handled, its result is returned in place of this
        // body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, bridgeContext}, this, changeQuickRedirect, false, 5945);
        if (result.isSupported) {
            return result.result;
        }
        // optString gives "" when eventName is absent, so an event with an empty name is still
        // reported.
        String eventName = obj.optString("eventName");
        JSONObject params = obj.optJSONObject("params");
        HashMap<String, String> map = new HashMap<>();
        if (params != null) {
            Iterator iterator = params.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // Values are stored as their string forms, so numbers, booleans and nested objects
                // all become text.
                String value = params.optString(key);
                map.put(key, value);
            }
        }
        //addClientPublicParam不上报
        map.remove("addClientPublicParam");
        // Only the exact string "1" turns on the extra fields; the flag is read from params
        // because it has already been removed from the map.
        if (params != null && params.has("addClientPublicParam") && TextUtils.equals(params.optString("addClientPublicParam"), "1")) {
            map.put("live_type", ServiceLocator.getService(IInteractService.class).getLiveTypeForLog());
            map.put("function_type", ServiceLocator.getService(IInteractService.class).getFunctionTypeForLog());
        }
        // These fixed keys are put last, so they overwrite any params entries with the same names.
        map.put("sdk_version", String.valueOf(2380));
        map.put("_param_live_platform", "live");
        map.put("room_orientation", EventTracker.screenOrientation);
        app.service2.ServiceLocator.INSTANCE.getService(EventReporter.class).reportEvent(eventName, map);
        return null;
    }
}
