/*
 * Forwards three kinds of room messages to a BannerView. attachView registers the presenter with
 * the inherited messageManager for in-room banner, H5 and banner-update message types. onMessage
 * then dispatches each arriving message by its runtime class to one view callback, after filtering
 * out messages that carry nothing to show. Messages that arrive while no view is attached are
 * dropped, and room and showBanner are only stored here.
 */
package app.live.message.presenter;

import android.text.TextUtils;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.live.banner.LiveWidgetHost;
import app.live.chatroom.proto.BannerInRoomCollection;
import app.live.message.BannerUpdateMessage;
import app.live.message.InRoomBannerMessage;
import app.live.message.ProjectDH5Message;
import message.type.MessageType;

public class BannerPresenter extends BasePresenter2<BannerPresenter.BannerView> implements OnMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final boolean showBanner;
    public Room room;

    public BannerPresenter(Room room, boolean showBanner) {
        this.room = room;
        this.showBanner = showBanner;
    }

    @Override
    public void attachView(BannerView view) {
        // When the patch proxy reports the call as handled, a patched body replaces this method
        // and nothing below runs. The same guard opens each guarded method in these files.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 39363).isSupported) {
            return;
        }
        super.attachView(view);
        // Registration is skipped when messageManager is null, so such a presenter never receives
        // any of the three message types.
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.IN_ROOM_BANNER_MESSAGE.getIntType(), this);
            messageManager.addMessageListener(MessageType.D_H5_MESSAGE.getIntType(), this);
            messageManager.addMessageListener(MessageType.BANNER_UPDATE.getIntType(), this);
        }
    }

    @Override
    public void onMessage(IMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 39364).isSupported) {
            return;
        }
        // Without an attached view the message is discarded, not queued for later.
        if (view == null)  {
            return;
        }
        if (message instanceof InRoomBannerMessage) {
            InRoomBannerMessage bannerMessage = (InRoomBannerMessage) message;
            // Only banners at position 1 reach the view; a message with any other position is
            // ignored.
            if (bannerMessage.position == 1) {
                view.onDisplayChanged(bannerMessage);
            }
        } else if (message instanceof ProjectDH5Message) {
            ProjectDH5Message projectDH5Message = (ProjectDH5Message) message;
            // An H5 message whose bottomRightUrl is null or empty is dropped.
            if (!TextUtils.isEmpty(projectDH5Message.bottomRightUrl)) {
                view.onH5Updated(projectDH5Message);
            }
        }else if (message instanceof BannerUpdateMessage){
            BannerUpdateMessage bannerUpdateMessage = (BannerUpdateMessage)message;
            // An update without bannerData is ignored, so the view keeps its current banners.
            if (bannerUpdateMessage.bannerData != null){
                view.onBannerChanged(bannerUpdateMessage.bannerData);
            }
        }
    }

    /**
     * Implemented by the widget host that shows the banners; each callback receives only messages
     * that passed the filters in onMessage.
     */
    public interface BannerView extends LiveWidgetHost {
        void onDisplayChanged(InRoomBannerMessage bannerMessage);
        void onH5Updated(ProjectDH5Message message);
        void onBannerChanged(BannerInRoomCollection bannerInRoomCollection);
    }
}
