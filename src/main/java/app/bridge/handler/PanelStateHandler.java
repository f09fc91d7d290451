/*
 * Relays the page's panel visibility flag as a PanelStateEvent on the shared EventBus and returns
 * null. The caller must pass an already-deserialized Params rather than raw JSON.
 */
package app.bridge.handler;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chat.event.PanelStateEvent;
import app.events.EventBus;
import jsbridge.permission.BridgeContext;
import jsbridge.permission.CommandMethod;

public class PanelStateHandler extends CommandMethod {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bound from the page's visible field by its serialized name.
     */
    public static final class Params {
        @SerializedName("visible")
        public int visible; // 1-show, 0-hide
    }


    @Override
    public Object invoke(Object o, BridgeContext ctx) {
        PanelStateHandler.Params params = (PanelStateHandler.Params) o;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, ctx}, this, changeQuickRedirect, false, 5606);
        if (result.isSupported) {
            return result.result;
        }
        // The int goes through unchanged, so values other than 0 and 1 reach subscribers exactly
        // as sent.
        PanelStateEvent event = new PanelStateEvent(params.visible);
        EventBus.getInstance().post(event);
        return null;
    }
}
