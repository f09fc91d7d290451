/*
 * Presenter that subscribes to in-room banner messages once a view attaches and forwards only
 * those with position 5 to the attached BannerListener. attachView registers this handler with the
 * message manager that the base presenter sets up. onMessage then filters by whether a view is
 * attached, by message type and by position.
 */
package app.live.vs.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.live.banner.LiveWidgetHost;
import app.live.message.InRoomBannerMessage;
import app.live.message.presenter.BasePresenter2;
import message.type.MessageType;
import valvodor.model.ValvoDorInfo;

public class BannerMessageHandler extends BasePresenter2<BannerMessageHandler.BannerListener> implements OnMessageListener {

    public BannerMessageHandler(ValvoDorInfo valvoDorInfo) {
    }

    @Override
    public void attachView(final BannerListener v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 52721).isSupported) {
            return;
        }
        // The base attach must run first so view and messageManager are in place before
        // listening.
        super.attachView(v);
        // Without a message manager, no banner subscription is made, and the view attaches without
        // receiving banners from it.
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.IN_ROOM_BANNER_MESSAGE.getIntType(), this);
        }
    }

    @Override
    public void onMessage(IMessage data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 52720).isSupported) {
            return;
        }
        // Messages that arrive while no view is attached are dropped.
        if (view == null) {
            return;
        }
        // Other message types are ignored. A banner is forwarded only for position 5, so a banner
        // with position 3 is dropped.
        if (data instanceof InRoomBannerMessage) {
            InRoomBannerMessage message = (InRoomBannerMessage) data;
            if (message.position == 5) {
                ((BannerListener) view).onBannerMessage(message);
            }
        }
    }

    /**
     * Callback that the attached view implements to receive the forwarded banner messages.
     */
    public interface BannerListener extends LiveWidgetHost {
        void onBannerMessage(InRoomBannerMessage data);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
