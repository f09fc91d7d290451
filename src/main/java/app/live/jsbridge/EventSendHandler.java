/*
 * Relays a web event into the app: invoke reads the int "type" from the JSON body, posts a
 * DataUpdateEvent pairing it with the eventId fixed at construction, and returns null to the
 * bridge.
 */
package app.live.jsbridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.events.EventBus;
import app.live.events.DataUpdateEvent;
import jsbridge.permission.CommandMethod;
import jsbridge.permission.BridgeContext;

import org.json.JSONObject;

/**
 * 事件传递接口
 */
public class EventSendHandler extends CommandMethod {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int eventId;

    public EventSendHandler(int eventId) {
        this.eventId = eventId;
    }

    @Override
    public Object invoke(Object object, BridgeContext bridgeContext) {
        JSONObject body = (JSONObject) object;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{body, bridgeContext}, this,
                changeQuickRedirect, false, 72284);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // optInt yields 0 when "type" is missing or not numeric, so such calls still post an
        // event, with type 0.
        EventBus.getInstance().post(new DataUpdateEvent(eventId, body.optInt("type")));
        return null;
    }
}
