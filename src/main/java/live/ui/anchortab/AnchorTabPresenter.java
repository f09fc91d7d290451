/*
 * Drives the anchor tab view of a live room. On attach it computes which tab type to show from the
 * room and from isSelf, then subscribes to six message types. Incoming messages are dispatched by
 * the ordinal of their message type to the matching show method on the attached AnchorTabView, and
 * they are dropped while no view is attached. attachView, onMessage, detachView and
 * computeTabType1 each first let PatchProxy replace their body.
 */
package live.ui.anchortab;

import android.text.TextUtils;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.message.model.RankListAwardMessage;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.live.banner.LiveWidgetHost;
import app.live.message.BaseMessage;
import app.live.message.ExtraMessage;
import app.live.message.FanTicketUpdateMessage;
import app.live.message.GradeBuffAnchorShareMessage;
import app.live.message.ProfileViewMessage;
import app.live.message.TopLeftBubbleMessage;
import app.live.message.presenter.BasePresenter2;
import app.logging.LogUtils;
import app.ext.UserInfoIndicator;
import digg.widget.DiggWidgetComponent;
import live.room.category.ChannelIdLists;
import message.type.MessageType;

public class AnchorTabPresenter extends BasePresenter2<AnchorTabPresenter.AnchorTabView>
    implements OnMessageListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  public Room room;
  /**
   * Selects the self variant of each tab type decision, for example 1 instead of 2 for the
   * default.
   */
  public boolean isSelf;

  /**
   * Only the room and isSelf are kept. The tab type is computed later, in attachView.
   */
  public AnchorTabPresenter(Room room, DataCenter dataCenter, boolean isSelf) {
    this.room = room;
    this.isSelf = isSelf;
  }

  @Override public void attachView(AnchorTabView view) {
    if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 32637).isSupported) {
      return;
    }
    super.attachView(view);
    // The view gets its tab type before any message listener is registered.
    setTabTypeView();
    // Without a message manager, the tab type is still set but no messages are delivered.
    if (messageManager != null) {
      messageManager.addMessageListener(MessageType.GRADE_BUFF_ANCHOR_SHARE_MESSAGE.getIntType(), this);
      messageManager.addMessageListener(MessageType.EXHIBITION_TOP_LEFT.getIntType(), this);
      messageManager.addMessageListener(MessageType.TOP_LEFT_BUBBLE_MESSAGE.getIntType(), this);
      messageManager.addMessageListener(MessageType.PROFILE_VIEW_MESSAGE.getIntType(), this);
      messageManager.addMessageListener(MessageType.DAILY_RANK_AWARD.getIntType(), this);
      messageManager.addMessageListener(MessageType.UPDATE_FAN_TICKET_MESSAGE.getIntType(), this);
    }
  }

  private void setTabTypeView() {
    // Reads the room's anchorTabType on each call, so a repeated attachView recomputes the tab
    // type from the current room.
    int tabType = computeTabType1(room.anchorTabType);
    if (view != null) {
      view.setTabType(tabType);
    } else {
      LogUtils.error("UserInfo_Presenter", "view interface is null");
    }
  }

  /**
   * Maps the room's raw tab type to the one shown, checking rules in order. Self with type 4 gives
   * 1. A primary-channel type whose room disables digg gives the default. Type 0 gives 5 for self
   * and 3 otherwise. Types 8 and 9 go through the show-style rules, and any remaining value from 0
   * to 11 passes through. For example, a viewer with type 9, show style 1 and a failing ticket
   * check gets 2; with show style 0 the same viewer gets 9.
   */
  private int computeTabType1(int anchorTabType) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(anchorTabType) }, this, changeQuickRedirect,
        false, 32638);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    if (anchorTabType == 4 && isSelf) {
      return 1;
    }
    RoomAuthStatus roomAuthStatus;
    // This check runs before the 0 check, so a type 0 listed in primaryIds with digg disabled
    // yields the default rather than 5 or 3. A null auth status skips the rule.
    if (ChannelIdLists.primaryIds.contains(anchorTabType) && (roomAuthStatus = room.mRoomAuthStatus) != null
        && !roomAuthStatus.enableDigg) {
      return defaultTabType();
    }
    if (anchorTabType == 0) {
      return isSelf ? 5 : 3;
    }
    // The setting is read only for types that get this far. For example, a viewer with type 8 and
    // style 0 returns 3 just below.
    int showStyle = LiveSettingKeys.LIVE_UP_LEFT_ANCHOR_TAB_SHOW_STYLE.getValue().intValue();
    // Types 8 and 9 never reach the anchor as themselves, and with a non-zero show style they
    // reach viewers only when UserInfoIndicator.isNewUserNameTicketCount passes.
    if (anchorTabType == 8 || anchorTabType == 9) {
      if (isSelf) {
        return defaultTabType();
      }
      if (anchorTabType == 8 && showStyle == 0) {
        return 3;
      }
      if (showStyle != 0 && !UserInfoIndicator.isNewUserNameTicketCount(room)) {
        return defaultTabType();
      }
    }
    // tab types outside 0..11 fall back to the default one
    return anchorTabType <= 11 && anchorTabType >= 0 ? anchorTabType : defaultTabType();
  }

  /**
   * Fallback for out-of-range or rejected types: 1 for self, 2 for viewers.
   */
  public final int defaultTabType() {
    if (isSelf) {
      return 1;
    }
    return 2;
  }

  @Override
  public void onMessage(IMessage iMessage) {
    if (PatchProxy.proxy(new Object[] { iMessage }, this, changeQuickRedirect, false, 32635).isSupported) {
      return;
    }
    // Messages that arrive after the view is gone are ignored.
    if (view == null) {
      return;
    }
    // message types are matched by the ordinal of their enum constant
    int ordinal = ((BaseMessage) iMessage).getMessageType().ordinal();
    // Reordering or inserting MessageType constants shifts these ordinals and would send messages
    // to a different case or to default.
    switch (ordinal) {
      case 9:
        ExtraMessage extraMessage = (ExtraMessage) iMessage;
        // An extra message with text shows a badge. Without text, its header's display text goes to
        // the digg thank animation, but only if the widget instance and its controller both exist.
        if (!TextUtils.isEmpty(extraMessage.text == null ? null : extraMessage.text.getDefaultPattern())) {
          view.showUserBadge(extraMessage);
        } else {
          // The widget instance and its controller value are each fetched again and null-checked
          // before renderText is called.
          if (DiggWidgetComponent.Companion.getInstance() != null &&
                  DiggWidgetComponent.Companion.getInstance().getThankAnimationController().getValue() != null) {
            DiggWidgetComponent.Companion.getInstance().getThankAnimationController().getValue().renderText(extraMessage.baseMessage.displayText);
          }
        }
        break;
      case 165:
        RankListAwardMessage rankListAwardMessage = (RankListAwardMessage) iMessage;
        // Other rank types are received but not shown.
        if (rankListAwardMessage.rankType == 100 || rankListAwardMessage.rankType == 101) {
          view.showRankAward(rankListAwardMessage);
        }
        break;
      case 199:
        GradeBuffAnchorShareMessage gradeBuffAnchorShareMessage = (GradeBuffAnchorShareMessage) iMessage;
        view.showAnchorShare(gradeBuffAnchorShareMessage);
        break;
      case 202:
        TopLeftBubbleMessage topLeftBubbleMessage = (TopLeftBubbleMessage) iMessage;
        view.showTopLeftBubble(topLeftBubbleMessage);
        break;
      // Routing goes by message class, not by the view method's name: ProfileViewMessage goes to
      // showRoomMessage, and FanTicketUpdateMessage goes to showProfileView.
      case 203:
        ProfileViewMessage profileViewMessage = (ProfileViewMessage) iMessage;
        view.showRoomMessage(profileViewMessage);
        break;
      case 235:
        FanTicketUpdateMessage updateMessage = (FanTicketUpdateMessage) iMessage;
        view.showProfileView(updateMessage);
        break;
      // Ordinals without a case are ignored.
      default:
        break;
    }

  }

  @Override public void detachView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32636).isSupported) {
      return;
    }
    // Removes this presenter from every message type it registered for in attachView, before the
    // base class releases the view.
    if (messageManager != null) {
      messageManager.removeMessageListener(this);
    }
    super.detachView();
  }

  /**
   * Callbacks the presenter drives. Each show method receives the message already cast for its
   * case in onMessage, and setTabType receives the result of computeTabType1.
   */
  public interface AnchorTabView extends LiveWidgetHost {

    void setTabType(int type);
    void showRoomMessage(ProfileViewMessage model);
    void showProfileView(FanTicketUpdateMessage model);
    void showTopLeftBubble(TopLeftBubbleMessage model);
    void showAnchorShare(GradeBuffAnchorShareMessage model);
    void showRankAward(RankListAwardMessage model);
    void showUserBadge(ExtraMessage model);
  }
}
