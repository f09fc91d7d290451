/*
 * Runs the in-room PK controls of a live room. On creation it reads the room and anchor flag from
 * the data center, attaches itself as the view of an InRoomPkPresenter, loads a LinkChijiWidget
 * and wires a SytaToRequestManager whose invite events reach the nested InviteListener.
 * InviteListener writes invite and reply details into the shared LinkCrossRoomDataHolder singleton
 * and calls back into the widget to show the bind dialog, dismiss panels or handle a reply status.
 * handleLinkResult either joins the cross-room channel through the presenter or shows a refusal
 * and resets the holder. onDestroy detaches the presenter and listener and disposes the
 * shared-service subscription.
 */
package com.bytedance.android.live.renberex.chatroom.chatroom.inroompk

import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import android.content.Context
import android.view.View
import app.live.banner.WidgetUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.InRoomPKAnimationView
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.disposables.Disposable
import app.pk.model.dto.ChannelInfo
import app.live.stats.RoomParamsReporter
import app.live.message.BaseMessage
import app.live.message.LinkerMessage
import app.prefs.LiveSettingKeys2
import app.common.util.ToastUtils
import app.common.util.common as getCommon
import live.base.robust.link.LinkCrossRoomDataHolder
import live.base.robust.LinkInRoomDataHolder
import app.live.event.StringParam
import app.interact.audience.PkMonitor
import app.interact.audience.PkStats
import g.a.a.b.a.r.callback.LinkServiceLocator
import com.bytedance.android.live.liveinteract.chatroom.chatroom.inroompk.LinkInRoomPkWidget
import g.a.a.b.a.r.callback.InRoomPkProvider
import g.a.a.b.a.r.callback.PkControlService
import app.sytato.queue.LinkInviteAdapter
import app.sytato.queue.SytaToRequestManager
import app.sytato.queue.LinkPermitListener
import app.live.interact.dialog.LinkDialog
import app.live.ktv.linkutil.PkInviteControl
import sytato.battle.automatch.LinkAutoMatchManager
import app.live.battle.callback.InRoomPkPresenter
import com.bytedance.android.live.liveinteract.chatroom.chatroom.inroompk.LinkChijiWidget
import app.live.pk.link.PkServiceHolder
import app.core.ServiceManager
import app.event3.scopedViewModel
import app.event3.share

/**
 * Acts as the presenter's view, as the permit filter for incoming link messages and as the
 * provider other code reaches through the shared PkServiceHolder.
 */
class InRoomControlWidget : LiveWidget(), InRoomPkPresenter.InRoomPkView, LinkPermitListener, InRoomPkProvider {
    interface Callback2

    /**
     * Loaded by refreshUi only while null and cleared by stopMatching, so at most one instance is
     * loaded at a time.
     */
    var linkInRoomPkWidget: LinkInRoomPkWidget? = null
    /**
     * Assigned inside addFulPkAnimation during onCreate; isInPk and dismissPkPanel treat null as
     * "not in PK" and "do nothing".
     */
    var linkChijiWidget: LinkChijiWidget? = null
    var room: Room? = null
    var linkDialog: LinkDialog? = null//邀请
    /**
     * Read from "data_is_anchor", defaulting to false; InviteListener ignores invites and replies
     * when it is false.
     */
    var isAnchor = false
    /**
     * Holds the Disposable returned by scopedViewModel in onCreate; it is disposed in onDestroy.
     */
    var disposable: Disposable? = null

    /**
     * 连麦协议处理类
     */
    lateinit var linkManager: SytaToRequestManager

    /**
     * attachView is called in onCreate and detachView in onDestroy, so presenter callbacks only
     * reach a live widget.
     */
    val linkInteractor: InRoomPkPresenter = InRoomPkPresenter()
    //跨房数据管理
    var dataHolder: LinkCrossRoomDataHolder = LinkCrossRoomDataHolder.getInstance()
    /**
     * Added to linkManager in onCreate and removed in onDestroy.
     */
    val inviteListener = InviteListener(this)

    /**
     * Always returns null.
     */
    override fun getRoomControl(): Callback2? = null

    ///////////////////////////////////////////////////////////////////////////
    // life cycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreate() {
        super.onCreate()
        // A null room skips the battle-stats load below.
        room = dataCenter?.get<Room>("data_room")
        isAnchor = dataCenter.get("data_is_anchor", false)
        linkInteractor.attachView(this)
        room?.let {
            it.sytaToInfo?.let { sytaToInfo ->
                sytaToInfo.battleSettings?.let { battleSetting ->
                    if (battleSetting.mode.toInt() == 2) {
                        linkInteractor.loadBattleStats(sytaToInfo.channelId)
                    }
                }
            }
        }
        // Loads the LinkChijiWidget at creation, which isInPk and dismissPkPanel depend on.
        addFulPkAnimation()
        // linkManager is lateinit and is set only here, so getPkContext or onDestroy before
        // onCreate throws UninitializedPropertyAccessException.
        linkManager = SytaToRequestManager(
            dataCenter,
            LinkInRoomDataHolder.inst(), this,
            3,
            16
        )
        // Incoming messages are filtered by acceptMessage below.
        linkManager.registerMessageListeners()
        linkManager.addListener(inviteListener)
        // scopedViewModel yields the holder and a Disposable; this widget is set as the holder's
        // service, the holder is shared under "IInRoomPKService", and the Disposable is kept for
        // onDestroy.
        val pair = scopedViewModel(::PkServiceHolder)
        pair.first.service.setIfEmpty(this)
        share(pair.first, "IInRoomPKService")
        this.disposable = pair.second
    }

    override fun onDestroy() {
        // Disposes the shared-service subscription first, then detaches the presenter and the
        // invite listener.
        disposable?.dispose()
        linkInteractor.detachView()
        linkManager.removeListener(inviteListener)
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_widget_link_inroompk
    }

    ///////////////////////////////////////////////////////////////////////////
    // Interactor
    ///////////////////////////////////////////////////////////////////////////

    override val isInPk: Boolean get() {
        // True when the chiji widget reports a running or matchable state; false when that widget
        // is null.
        return if (linkChijiWidget?.isChijiGoing() == true) {
            true
        } else linkChijiWidget?.isChijiMatchable() == true
    }

    override fun getPkContext(): SytaToRequestManager {
        return linkManager
    }

    override fun dismissPkPanel() {
        // Handled by asking the chiji widget to try a match; nothing happens when it is null.
        linkChijiWidget?.tryStartChijiMatch()
    }

    override fun stopMatching() {
        // Hides both views; a missing view yields null and is skipped.
        contentView.findViewById<InRoomPKAnimationView>(R.id.iv_pk_animation)?.visibility = View.GONE
        contentView.findViewById<FrameLayout>(R.id.web_view_container)?.visibility = View.GONE
        linkInRoomPkWidget?.let {
            subWidgetManager.unload(it)
            linkInRoomPkWidget = null
        }
    }

    override fun refreshUi() {
        // The null check keeps a second LinkInRoomPkWidget from being loaded.
        if (linkInRoomPkWidget == null) {
            enableSubWidgetManager()
            val stage = dataCenter?.get("data_pk_chiji_stage", 0)
            // The animation view is made visible only when the stage equals 3; otherwise its
            // visibility is left as it was.
            if (stage == 3) contentView.findViewById<InRoomPKAnimationView>(R.id.iv_pk_animation)?.visibility = View.VISIBLE
            contentView.findViewById<FrameLayout>(R.id.web_view_container)?.visibility = View.VISIBLE
            linkInRoomPkWidget =
                LinkInRoomPkWidget(contentView, containerView)
            subWidgetManager.load(linkInRoomPkWidget)
        }
    }

    /**
     * Receives the reply status that InviteListener.onReplyMessage takes from the reply content.
     */
    fun handleLinkResult(result: Int) {
        // Returns early when the view is gone, leaving the shared holder unchanged.
        if (!isViewValid) {
            return
        }
        dismissLinkDialog()
        //对方邀请/随机匹配方处理的结果
        LinkServiceLocator.getLinkInternalService()?.pkState?.let {
            if (it.isShowingDialog()) {
                it.dismiss()
            }
        }
        // Example: status 1 with targetUserId 42 joins the channel; status 1 with targetUserId 0
        // falls to the else branch and shows the default refusal text.
        if (result == 1 && LinkCrossRoomDataHolder.getInstance().targetUserId != 0L) {
            linkDialog?.dismiss()
            //开始连麦
            joinCrossRoomChannel()
        } else {
            // Status 2 records the target id before the reset below clears it, so this must stay
            // ahead of reset().
            if (result == 2) {
                //被拒绝
                //记录被拒信息
                PkInviteControl.recordInvite(LinkCrossRoomDataHolder.getInstance().targetUserId.toString())
            }
            dataCenter.put("cmd_chiji_match_status", 0)//取消匹配中，本地匹配状态改变
            ToastUtils.showResToastWithDuration(getRefuseMessageRes(result), 1)
            dataCenter.put("data_pk_match_state", 4)//显示被拒绝
            // reset() runs after getRefuseMessageRes, which still needs matchType from the holder.
            LinkCrossRoomDataHolder.getInstance().reset()
        }

    }

    override fun getContext(): Context = context

    override fun getDataCenter(): DataCenter = dataCenter

    override fun getLogTag(): String = WidgetUtils.getClassName(this)

    override fun showError(error: Throwable?) {
        WidgetUtils.logError(this, error)
    }

    override fun getSpm(): String {
        return "a100.a100.a165"
    }

    ///////////////////////////////////////////////////////////////////////////
    // View
    ///////////////////////////////////////////////////////////////////////////

    private fun addFulPkAnimation() {
        // The sub-widget manager must be enabled before load is called.
        enableSubWidgetManager()
        contentView.findViewById<InRoomPKAnimationView>(R.id.iv_pk_animation)?.visibility = View.VISIBLE
        contentView.findViewById<FrameLayout>(R.id.web_view_container)?.visibility = View.VISIBLE
        subWidgetManager.load(
            LinkChijiWidget(contentView, containerView).apply {
                // linkChijiWidget is assigned inside apply, before load, so the widget is
                // reachable from isInPk as soon as it is loaded.
                matchListener = null
                roomControlWidget = this@InRoomControlWidget
                linkChijiWidget = this
            }
        )
    }

    private fun joinCrossRoomChannel() {
        linkInteractor.joinCrossRoomChannel()
    }

    // 将对方的回复状态映射为提示文案
    private fun getRefuseMessageRes(result: Int?): Int {
        // Maps a reply status to a string resource; status 2 picks the random-match text when
        // matchType is 1, and null or unknown values map to the default text.
        return when (result) {
            2 -> if (LinkCrossRoomDataHolder.getInstance().matchType == 1) {
                R.string.garvinia_interact_refuse_random_clean
            } else R.string.garvinia_interact_refuse_personally
            3 -> R.string.garvinia_interact_refuse_not_supported
            4 -> R.string.garvinia_interact_refuse_has_other_invite
            5 -> R.string.garvinia_interact_refuse_personally
            6 -> R.string.garvinia_interact_refuse_exception
            7 -> R.string.garvinia_interact_refuse_system_not_supported
            else -> R.string.garvinia_interact_refuse_default
        }
    }

    private fun showBindDialog(linkerId: Long, room: Room) {
        // Does nothing when the view is invalid or linkerId is 0.
        if (isViewValid() && linkerId != 0L) {
            dismissLinkDialog()
            //绑定操作
            val theme = LinkCrossRoomDataHolder.getInstance().theme
            // The auto-match restart runs whether or not the dialog is shown.
            LinkAutoMatchManager.getInstance().restartMatch()
            // The dialog is built only when the holder does not mark a chiji match; create(7) may
            // return null, and then nothing is shown.
            if (!LinkCrossRoomDataHolder.getInstance().isChijiMatch) {
                // 非匹配状态才展示dialog
                linkDialog = LinkDialog.createBuilder(dataCenter, this)
                    .apply { this.room = room; this.title = theme; this.requestId = linkerId }
                    .create(7)
                    ?.apply {
                        // Requires the widget's context to be a FragmentActivity for the cast to
                        // succeed.
                        showSafely(
                            (context as FragmentActivity).supportFragmentManager, "LinkDialog"
                        )
                    }
            }
        }
    }

    /**
     * Hides the link service's PK panel when it is visible; the linkDialog field is dismissed
     * separately in handleLinkResult.
     */
    fun dismissLinkDialog() {
        LinkServiceLocator.getLinkInternalService()?.pkPanel?.let {
            if (it.isVisible) {
                it.dismiss()
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // LinkPermitListener
    ///////////////////////////////////////////////////////////////////////////

    override fun acceptMessage(messageType: Int, message: BaseMessage): Boolean {
        // Accepts only LinkerMessage instances whose scene is 3.
        return message is LinkerMessage && message.scene == 3
    }

    ///////////////////////////////////////////////////////////////////////////
    // class SubWidget
    ///////////////////////////////////////////////////////////////////////////

    abstract class SubWidget(contentView: View, containerView: ViewGroup) : LiveWidget() {
        var room: Room? = null

        init {
            this.contentView = contentView
            this.containerView = containerView
        }

        override fun onCreate() {
            super.onCreate()
            LinkCrossRoomDataHolder.getInstance()
            // room stays null when dataCenter is null.
            room = dataCenter?.let { getCommon(it) }?.room
            dataCenter?.let { getCommon(it) }
        }

    }

    ///////////////////////////////////////////////////////////////////////////
    // inner class InviteListener
    ///////////////////////////////////////////////////////////////////////////

    class InviteListener(private val outer: InRoomControlWidget) : LinkInviteAdapter() {


        //邀请方处理结果
        override fun onReplyMessage(requestId: Int, message: LinkerMessage) {
            // Handles only scene-3 replies received by an anchor, with a non-zero target, on the
            // channel recorded in the holder.
            if (message.scene != 3 || !outer.isAnchor || outer.dataHolder.targetUserId == 0L || outer.dataHolder.linkerId != message.linkerId) {
                return
            }
            //例行记录本次渲染信息
            if (TextUtils.isEmpty(message.replyContent?.fromUserSytatoInfo?.sytatoIdStr)) {
                outer.dataHolder.sytatoIdStr =
                    message.replyContent?.fromUserSytatoInfo?.sytaToId?.toString()
            } else {
                outer.dataHolder.sytatoIdStr =
                    message.replyContent?.fromUserSytatoInfo?.sytatoIdStr
            }
            // Set for every reply that passes the guard, accepted or refused.
            outer.dataHolder.rtcInfoReady = true
            //如果被邀请人同意连麦
            if (message.replyContent!!.replyStatus == 1 && LinkCrossRoomDataHolder.getInstance().targetUserId != 0L) {
                message.replyContent?.fromUserSytatoInfo?.let {
                    outer.dataHolder.confluenceType = it.confluenceType
                }
                outer.dataHolder.rtcExtInfo = message.replyContent?.fromUserSytatoInfo?.rtcExtInfo
            }
            // Routes the status to handleLinkResult, then records reply timing and reports the
            // message.
            message.replyContent?.let { outer.handleLinkResult(it.replyStatus) }
            PkStats.instance.markReceiveReplyTime()
            PkMonitor.reportReplyMessage(
                outer.dataHolder.theme,
                message.toString()
            )
        }

        override fun onInviteAccepted(
            requestId: Int,
            targetRoom: Room,
            inviteResult: ChannelInfo,
            inviteType: Int,
            startTimeMicro: Long,
            frequencyControlResult: Int
        ) {
            // Fills the holder for an invite this side sent: duration and theme come from
            // settings, and the ids come from the target room and the channel info.
            outer.dataHolder.pkDuration = LiveSettingKeys2.PK_DURATION.value
            outer.dataHolder.theme = LiveSettingKeys2.PK_THEME.value
            // Falls back to ownerUserId when the room has no owner object.
            outer.dataHolder.targetUserId = if (targetRoom.owner == null) targetRoom.ownerUserId else targetRoom.owner.id
            //记录被邀请信息
            outer.dataHolder.inviteType = inviteType
            outer.dataHolder.vendor = inviteResult.vendor.toLong()
            outer.dataHolder.linkerId = inviteResult.channelId
            outer.dataHolder.rivalUser = targetRoom.owner
            // Reports success with the vendor and channel id of the new channel.
            val params = hashMapOf<String, Any>("event_name" to "INVITE_BATTLE_SUCCEED")
            params["vendor"] = inviteResult.vendor
            params["channel_id"] = inviteResult.channelId
            RoomParamsReporter.getInstance().reportInfoMap("garvinia_pk", params)
        }

        /**
         * Reads rivalRoom's id for the error report before reset() clears the holder.
         */
        override fun onInviteFailed(requestId: Int, error: Throwable, inviteType: Long) {
            val params = hashMapOf<String, Any>("event_name" to "INVITE_BATTLE_FAILED")
            params["target_room_id"] = outer.dataHolder.rivalRoom.id
            RoomParamsReporter.getInstance().reportErrorMap("garvinia_pk", params)
            outer.dataHolder.reset()
        }

        override fun onCancelMessage(requestId: Int, linkerMessage: LinkerMessage) {
            if (linkerMessage.scene != 3) {
                return
            }
            // For an anchor, clears the match state, and also the chiji match status when a chiji
            // match was set.
            if (outer.isAnchor) {
                if (LinkCrossRoomDataHolder.getInstance().isChijiMatch) {
                    outer.dataCenter.put("cmd_chiji_match_status", 0)
                }
                outer.dataCenter.put("data_pk_match_state", 0)
            }
            // Dismisses dialogs, shows the cancel toast and resets the holder only when a channel
            // was recorded.
            if (outer.isAnchor && outer.dataHolder.linkerId != 0L) {
                LinkServiceLocator.getLinkInternalService()?.pkState?.let {
                    if (it.isShowingDialog()) {
                        it.dismiss()
                    }
                }
                outer.dismissLinkDialog()
                ToastUtils.showResToastWithDuration(R.string.garvinia_live_interact_clean, 1)
                outer.dataHolder.reset()
            }
        }

        //被邀请方
        override fun onInviteMessage(requestId: Int, message: LinkerMessage) {
            // Handles invites received by this side, only for scene 3 and only on an anchor.
            if (message.scene != 3 || !outer.isAnchor) {
                return
            }
            val decode = message.decodedContent
            if (decode?.inviteRoom != null) {//连麦
                val errCode =
                    outer.linkInteractor.resolveLinkState(message)//检测本次邀请是否合法
                if (decode != null) {
                    PkStats.instance.reset()
                    PkMonitor.reportInviteMessage(decode.theme, message.toString())
                }
                if (errCode > 0) {
                    val currentRoom = outer.linkInteractor.room
                    if (currentRoom != null) {
                        val fromName = ServiceManager.getService(IUserService::class.java).user()
                            .getUserIdString(message.inviteContent.fromUserId)
                        PkControlService.provider.getInstance()?.pkContext?.reply(
                            message.linkerId, currentRoom.id, errCode,
                            message.inviteContent.fromUserId, fromName
                        )
                    }
                    return
                }
                // Stores the invite details so a later accept or cancel can be matched by linkerId
                // and target user.
                outer.dataHolder.setMessageId(message.messageId.toString())//保存邀请信息
                outer.dataHolder.vendor = message.inviteContent.vendor.toLong()
                outer.dataHolder.linkerId = message.linkerId//跨房信息
                outer.dataHolder.targetUserId =
                    message.inviteContent.fromUserId
                message.decodedContent?.let {
                    outer.dataHolder.pkDuration = it.duration
                    outer.dataHolder.matchType = it.matchType
                    outer.dataHolder.theme = it.theme
                    outer.dataHolder.inviteType = it.inviteType
                    outer.dataHolder.subType = it.subType
                }
                outer.dataHolder.fromRoomId = message.inviteContent.fromRoomId
                // Publishes a debug-info value of true with empty text to the data center.
                val infoMsg = StringParam(true, "")
                outer.dataCenter.put("data_interact_debug_info", infoMsg)
                // Shows the bind dialog for the inviting room, which is skipped for an id of 0 or
                // during a chiji match.
                message.decodedContent?.inviteRoom?.let {
                    //被邀请展示弹窗
                    outer.showBindDialog(
                        message.linkerId,
                        it
                    )
                }
            }
        }
    }
}
