/*
 * Turns a page request into an OpenPanelEvent on the shared EventBus. The request body is cast but
 * otherwise ignored, and the handler returns null.
 */
package app.bridge.handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chat.event.OpenPanelEvent;
import app.events.EventBus;
import jsbridge.permission.BridgeContext;
import jsbridge.permission.CommandMethod;

import org.json.JSONObject;

public class OpenPanelHandler extends CommandMethod {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object invoke(Object obj, BridgeContext bridgeContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{(JSONObject) obj, bridgeContext}, this, changeQuickRedirect, false, 5882);
        if (result.isSupported) {
            return result.result;
        }
        // A new event is built and posted on each call, so repeated page calls reach subscribers
        // repeatedly.
        OpenPanelEvent event = new OpenPanelEvent();
        EventBus.getInstance().post(event);
        return null;
    }
}
