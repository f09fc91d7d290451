/*
 * Relays the page's room visibility flag as a VisibilityEvent on the shared EventBus and returns
 * null. The argument must already be a deserialized Params.
 */
package app.bridge.handler;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chat.event.VisibilityEvent;
import app.events.EventBus;
import jsbridge.permission.BridgeContext;
import jsbridge.permission.CommandMethod;

public class RoomVisibilityHandler extends CommandMethod {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled from the page's visible field by its serialized name.
     */
    public static final class Params {
        @SerializedName("visible")
        public int visible; // 1-show, 0-hide
    }

    @Override
    public Object invoke(Object o, BridgeContext ctx) {
        Params params = (Params) o;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, ctx}, this, changeQuickRedirect, false, 5604);
        if (result.isSupported) {
            return result.result;
        }
        // No range check is made, so any int the page sends is posted as is.
        VisibilityEvent event = new VisibilityEvent(params.visible);
        EventBus.getInstance().post(event);
        return null;
    }
}
