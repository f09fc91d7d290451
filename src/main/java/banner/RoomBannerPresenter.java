/*
 * Turns live-room messages into calls on a banner view, using the view and message manager held by
 * the base class. attachView must run first: it hands the view to the base class and, when a
 * message manager exists, subscribes this presenter to in-room banner, H5 and banner-update
 * messages. onMessage drops every message while no view is attached, sends position-8 in-room
 * banners to showInteraction, and passes banner-update data to showBanner.
 */
package banner;

import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.banner.LiveWidgetHost;
import app.live.chatroom.proto.BannerInRoomCollection;
import app.live.message.BannerUpdateMessage;
import app.live.message.InRoomBannerMessage;
import app.live.message.presenter.BasePresenter2;
import message.type.MessageType;
import valvodor.model.ValvoDorInfo;

public class RoomBannerPresenter extends BasePresenter2<RoomBannerPresenter.BannerView> implements OnMessageListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  public RoomBannerPresenter(ValvoDorInfo valvoDorInfo, boolean amIPkAnchor) {
  }

  @Override
  public void attachView(BannerView bannerView) {
    if (PatchProxy.proxy(new Object[]{bannerView}, this, changeQuickRedirect, false, 49792).isSupported) {
      return;
    }
    super.attachView(bannerView);
    // Without a message manager the view is still attached, but nothing subscribes this presenter,
    // so onMessage gets no messages.
    if (messageManager != null) {
      messageManager.addMessageListener(MessageType.IN_ROOM_BANNER_MESSAGE.getIntType(), this);
      messageManager.addMessageListener(MessageType.D_H5_MESSAGE.getIntType(), this);
      messageManager.addMessageListener(MessageType.BANNER_UPDATE.getIntType(), this);
    }
  }

  @Override
  public void onMessage(IMessage message) {
    if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 49793).isSupported) {
      return;
    }
    if (view == null) return;
    if (message instanceof InRoomBannerMessage) {
      InRoomBannerMessage inRoomBannerMessage = (InRoomBannerMessage) message;
      // only in-room banners for position 8 are forwarded to the view
      if (inRoomBannerMessage.position == 8) {
        view.showInteraction(inRoomBannerMessage);
        return;
      }
    }
    // An in-room banner at any other position falls through to this check, fails it, and is
    // ignored.
    if (message instanceof BannerUpdateMessage) {
      BannerInRoomCollection banner = ((BannerUpdateMessage) message).bannerData;
      if (banner == null) return;
      view.showBanner(banner);
    }
  }

  public interface BannerView extends LiveWidgetHost {
    void showInteraction(InRoomBannerMessage message);

    void showBanner(BannerInRoomCollection banner);
  }
}
