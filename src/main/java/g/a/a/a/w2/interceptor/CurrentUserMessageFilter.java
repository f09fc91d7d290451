/*
 * Message interceptor that returns false for any message that is not a BarrageMessageSource. For
 * barrages it returns true when the barrage is the current user's own or has no user. It looks up
 * the current user's id lazily through ServiceLocator and caches it in userId.
 */
package g.a.a.a.w2.interceptor;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.user.IUserService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IInterceptor;

import app.core.ServiceLocator;
import app.live.message.BarrageMessageSource;

public class CurrentUserMessageFilter implements IInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached current-user id; 0 or below means it is not yet known.
     */
    public long userId;

    @Override // com.ss.ugc.live.sdk.message.interfaces.IInterceptor
    public boolean onMessage(IMessage message) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 80548);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (!(message instanceof BarrageMessageSource)) {
            return false;
        }
        BarrageMessageSource barrageContent = (BarrageMessageSource) message;
        // Only a non-positive cache triggers the lookup. If the service returns 0 or less, it is
        // asked again on the next barrage.
        if (this.userId <= 0) {
            this.userId = ServiceLocator.getService(IUserService.class).user().getCurrentUserId();
        }
        User barrageUser = barrageContent.user;
        if (barrageUser != null) {
            // Intercepts only the current user's own barrage messages
            return barrageUser != null && this.userId > 0 && this.userId == barrageUser.getId();
        }
        // A barrage that carries no user also returns true.
        return true;
    }
}
