/*
 * Forwards a labelled event from the web side to LiveDialogHost.onDialogResult, passing the event
 * name, the label name and the "params" object flattened into a String-to-String map. Absent names
 * arrive as empty strings, and the call returns null.
 */
package app.bridge.handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;
import app.tracking.LiveDialogHost;
import jsbridge.permission.BridgeContext;
import jsbridge.permission.CommandMethod;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class LabelEventHandler extends CommandMethod {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public Object invoke(Object o, BridgeContext bridgeContext) {
        JSONObject obj = (JSONObject) o;
        // When the redirect reports the call handled, its result is returned in place of this
        // body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, bridgeContext}, this, changeQuickRedirect, false, 5946);
        if (result.isSupported) {
            return result.result;
        }
        String eventName = obj.optString("eventName");
        String labelName = obj.optString("labelName");
        // A missing params object is treated as an empty one.
        JSONObject params = obj.optJSONObject("params");
        if (params == null) {
            params = new JSONObject();
        }

        HashMap<String, String> map = new HashMap<>();
        Iterator iterator;
        String key;
        iterator = params.keys();
        while (iterator.hasNext()) {
            key = (String) iterator.next();
            // The value is read before the iterator's remove() below, and optString turns any
            // value type into a string.
            String value = params.optString(key);
            iterator.remove();
            map.put(key, value);
        }

        // The map is passed fresh on each call, with one entry per key in params.
        ServiceLocator.getService(LiveDialogHost.class).onDialogResult(true, eventName, labelName, map);
        return null;
    }
}
