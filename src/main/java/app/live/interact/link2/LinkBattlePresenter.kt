/*
 * Connects the battle link view to incoming live messages and to the PK reply API. attachView
 * reads the anchor flag and room from dataCenter and registers this presenter for five message
 * types, and onMessage filters linker and signal messages with those values. onMessage dispatches
 * by message class: linker messages may request a leave or show a scene-switch notice, signal
 * messages update PK status, and battle messages are forwarded unchanged. detachView may toast and
 * post a layout change for the widget container before the base class detaches.
 */
package app.live.interact.link2

import android.widget.FrameLayout
import app.common.util.ErrorToaster
import app.common.util.ToastUtils
import app.event3.findViewModel
import app.live.events.ViewLayout
import app.live.interact.multianchor.MultiAnchorWidget
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.message.BattleInfoMessage
import app.live.message.SytaToBattleInviteMessage
import app.live.message.SytaToBattleRejectMessage
import app.live.message.SytaToSignalMessage
import app.live.message.LinkerMessage
import app.live.message.presenter.BasePresenter2
import app.live.multianchor.pk.MultiAnchorPkDataContext
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.functions.Consumer
import message.type.MessageType

class LinkBattlePresenter : BasePresenter2<BattleLinkView>(), OnMessageListener {

    /**
     * Read in attachView; it decides which linker and signal messages reach the view.
     */
    var isAnchor: Boolean = false
    /**
     * Its owner id decides whether a type 7 leave message ends the link for an audience member.
     */
    var room: Room? = null

    /**
     * Success handler for replyBattle that ignores the response; failures go to the separate error
     * consumer, which shows a toast.
     */
    object BattleNoOpConsumer : Consumer<ApiResponse3<*>> {
        override fun accept(t: ApiResponse3<*>?) {
        }
    }

    override fun attachView(view: BattleLinkView) {
        super.attachView(view)
        // Defaults to false when dataCenter holds no flag, so an unset value is treated as
        // audience.
        isAnchor = dataCenter.get("data_is_anchor", false)
        room = dataCenter.get("data_room") as Room?
        messageManager.addMessageListener(MessageType.LINKER.intType, this)
        // Each registration covers one message type that onMessage handles, alongside the linker
        // registration above.
        messageManager.addMessageListener(MessageType.LINK_MIC_SIGNAL.intType, this)
        messageManager.addMessageListener(MessageType.LINK_MIC_BATTLE.intType, this)
        messageManager.addMessageListener(MessageType.LINK_MIC_BATTLE_INVITE.intType, this)
        messageManager.addMessageListener(MessageType.LINK_MIC_BATTLE_REJECT.intType, this)
    }

    /**
     * 接受/拒绝PK邀请
     */
    fun replyBattle(inviteID: Long, replyState: Int) {
        (
            findViewModel(
                MultiAnchorPkDataContext.key()
            ) as? MultiAnchorPkDataContext
            )?.let { pkDataContext ->
            NetworkManager.getInstance().getService(LinkPKApi::class.java).battleReply(
                LinkCrossRoomDataHolder.getInstance().channelId,
                pkDataContext.pkInfo?.battleId ?: 0L,
                inviteID,
                replyState,
                3
            ).`as`(getScopeProvider())
                .subscribe(
                    BattleNoOpConsumer,
                    Consumer<Throwable> { t ->
                        ErrorToaster.showError(view?.context, t)
                    }
                )
        }
    }

    /**
     * Only the first branch whose class matches runs; null or unmatched messages are ignored.
     */
    override fun onMessage(message: IMessage?) {
        // 接收linker消息

        if (message is LinkerMessage) {
            with(message) {
                // Any scene other than 7 or 2 returns before the type switch, so no linker message
                // from another scene reaches the view.
                if (scene != 7 && scene != 2) return
                when (this.messageType) {
                    // Type 2 requests a leave when the linker id equals the stored channel id,
                    // except that an anchor skips it when the close reason's source is 1.
                    2 -> {
                        if (scene == 7 || scene == 2) {
                            if (linkerId == LinkCrossRoomDataHolder.getInstance().channelId) {
                                if (isAnchor) {
                                    val closeReason = closeContent
                                    if (closeReason != null && closeReason.source == 1) {
                                        return
                                    }
                                }
                                view?.onLeaveRequested(null, "receive_link_message_2")
                            }
                        }
                    }
                    // Type 13 requests a leave only for an anchor and only for the current
                    // channel.
                    13 -> {
                        if (scene == 7 || scene == 2) {
                            if (linkerId == LinkCrossRoomDataHolder.getInstance().channelId && isAnchor) {
                                view?.onLeaveRequested(null, "receive_link_message_13")
                            }
                        }
                    }
                    // Type 7 applies to the audience only: the leave is requested when the leaving
                    // user id equals the room owner's id; without leave content nothing happens.
                    7 -> {
                        if (!isAnchor) {
                            leaveContent?.let {
                                val uid = it.userId
                                if (uid == room?.ownerUserId) {
                                    view?.onLeaveRequested(null, "")
                                }
                            }
                        }
                    }
                    // Type 31, anchor only: marks the battle link as showing and resets its retry
                    // count before the view shows the notice.
                    31 -> {
                        if (isAnchor) {
                            switchSceneContent?.switchSceneData?.let {
                                LinkCrossRoomDataHolder.getInstance().let {
                                    it.battleLinkShowing = true
                                    it.battleLinkRetryCount = 0
                                }

                                // Here it is the switch-scene data again, since the inner let has
                                // closed; rtcExtInfo becomes the title and liveCoreExtInfo the
                                // description.
                                view.showLinkMessage(
                                    switchTitle = it.rtcExtInfo,
                                    switchDesc = it.liveCoreExtInfo
                                )
                            }
                        }
                    }
                }
            }
        } else if (message is SytaToSignalMessage) {
            // Signal messages matter only to the anchor and are dropped when their parsed content
            // is null.
            if (isAnchor.not()) return
            val parsedContent = message.parsedContent ?: return
            try {
                // Type 100102 shows status true and 100101 false for the sender, preferring
                // sendUidStr over sendUid; other types are ignored.
                if (parsedContent.type == 100102) {
                    view.showPkStatus(parsedContent.sendUidStr ?: parsedContent.sendUid, true)
                } else if (parsedContent.type == 100101) {
                    view.showPkStatus(parsedContent.sendUidStr ?: parsedContent.sendUid, false)
                }
            } catch (e: NumberFormatException) {
                // The exception is logged and not rethrown, so message handling continues.
                Logger.e("$e")
            }
        } else if (message is BattleInfoMessage) {
            view?.showBattleSetting(message.battleSetting)
        } else if (message is SytaToBattleInviteMessage) {
            view?.onBattleMessage(message)
        } else if (message is SytaToBattleRejectMessage) {
            view?.onPkUpdate(message)
        }
    }

    override fun detachView() {
        // Only an anchor in link mode 1 whose link is neither paused nor switching gets the toast
        // and the layout event.
        if (
            isAnchor &&
            LinkCrossRoomDataHolder.getInstance().linkMode == 1 &&
            !LinkCrossRoomDataHolder.getInstance().isLinkPaused &&
            !LinkCrossRoomDataHolder.getInstance().isSwitchingLink
        ) {
            ToastUtils.showResToastWithDuration(
                R.string.garvinia_interact_anchor_link_random_be_cut_short,
                0
            )
            val event = ViewLayout()
            event.x = 3
            view?.let {
                event.tag = it.getWidgetContainer()
                // The container is sized windowWidth by smallWindowWidth and placed portraitHeight
                // from the top and windowLeftMargin from the left.
                event.params = FrameLayout.LayoutParams(
                    MultiAnchorWidget.Sizes.windowWidth,
                    MultiAnchorWidget.Sizes.smallWindowWidth
                ).apply {
                    topMargin = MultiAnchorWidget.Sizes.portraitHeight
                    leftMargin = MultiAnchorWidget.Sizes.windowLeftMargin
                }
                // y is the bottom edge of that window: for example, portraitHeight 600 and
                // smallWindowWidth 300 give 900.
                event.y = MultiAnchorWidget.Sizes.portraitHeight + MultiAnchorWidget.Sizes.smallWindowWidth
                // Posted only when a view is attached; without one the toast still shows but no
                // layout change is sent.
                dataCenter.put("cmd_multi_state_change", event)
            }
        }
        // Called last in every case, after any layout event has been built from the view.
        super.detachView()
    }
}
