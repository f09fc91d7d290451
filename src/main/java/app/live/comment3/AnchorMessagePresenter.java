/*
 * Forwards official-channel anchor and modify messages from the message manager to the bound data
 * context. attachView binds the context and, only when autoSubscribe is set, registers this
 * presenter for both message types. onMessage passes each incoming message on while a view is
 * bound, and detachView drops the registration.
 */
package app.live.comment3;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.live.list.listener.CacheDataContext;
import app.live.message.presenter.BasePresenter2;
import message.type.MessageType;

public class AnchorMessagePresenter extends BasePresenter2<CacheDataContext> implements OnMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Decides at construction whether attachView subscribes to the official channel messages; it
     * cannot change later.
     */
    public final boolean autoSubscribe;

    public AnchorMessagePresenter(boolean z) {
        this.autoSubscribe = z;
    }

    @Override
    public void attachView(CacheDataContext cacheDataContext) {
        // When a hot patch handles this call, it replaces the whole method body, including the
        // superclass call.
        if (PatchProxy.proxy(new Object[]{cacheDataContext}, this, changeQuickRedirect, false, 70516).isSupported) {
            return;
        }
        super.attachView(cacheDataContext);
        if (this.autoSubscribe) {
            messageManager.addMessageListener(MessageType.OFFICIAL_CHANNEL_FOR_ANCHOR_MESSAGE.getIntType(), this);
            messageManager.addMessageListener(MessageType.OFFICIAL_CHANNEL_MODIFY_MESSAGE.getIntType(), this);
        }
    }

    @Override
    public void onMessage(IMessage iMessage) {
        if (PatchProxy.proxy(new Object[]{iMessage}, this, changeQuickRedirect, false, 70517).isSupported) {
            return;
        }
        // Messages that arrive while no view is bound are dropped.
        if (this.view == null) {
            return;
        }
        ((CacheDataContext) this.view).onOfficialChannelMessage(iMessage);
    }

    @Override
    public void detachView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70518).isSupported) {
            return;
        }
        // Unlike attachView, this does not call the superclass; it only removes this listener from
        // the message manager.
        messageManager.removeMessageListener(this);
    }
}
