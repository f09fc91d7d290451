/*
 * Forwards an AppEvent from web code onto the shared EventBus unless the host user service
 * intercepts the FeatureFlags.AT operation. Unless a redirect supplies a result, it returns null
 * on every path that does not throw.
 */
package app.live.jsbridge.hooks;

import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.widget.event.AppEvent;
import app.events.EventBus;
import app.live.listeners.HostService;
import app.live.stats.CommerceRouter;
import app.user.model.FeatureFlags;
import jsbridge.permission.BridgeContext;
import jsbridge.permission.CommandMethod;

public class AppEventHandler extends CommandMethod<AppEvent, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object invoke(AppEvent paramsObj, BridgeContext ctx) {
        AppEvent appEvent = (AppEvent) paramsObj;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appEvent, ctx}, this, changeQuickRedirect, false, 72540);
        if (result.isSupported) {
            return result.result;
        }
        // When interceptOperation returns true, the event is dropped without notice and the call
        // still returns null.
        if (!((HostService)GarviNiaSDKContext.getHostService()).user().interceptOperation(FeatureFlags.AT)) {
            // The event is only posted when a router can be resolved for this context
            if (CommerceRouter.from(ctx.context) == null) {
                // A context without a CommerceRouter ends the call with a NullPointerException
                // before anything is posted.
                throw new NullPointerException();
            }
            EventBus.getInstance().post(appEvent);
        }
        return null;
    }
}
