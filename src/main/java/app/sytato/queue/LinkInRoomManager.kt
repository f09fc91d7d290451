/*
 * Handles a room audience member's link requests: it sends apply, reply, join and leave requests
 * through network services, stores the returned ids and RTC data in the shared DataHolder and in
 * global holders, and passes each result to the registered LinkApplyListener objects. Each request
 * method notes a start time, subscribes, reports elapsed time and success or failure to
 * SytaToReporter and, for most requests, AudienceEventTracker, and adds its subscription to one
 * CompositeDisposable. The in-progress flags are plain fields changed inside those callbacks.
 * onMessage handles pushed room messages, forwarding them to listener callbacks by message class
 * and type and setting linkStateDirty. setInteractEnabled controls whether some of those messages
 * mark the state dirty.
 */
package app.sytato.queue

import android.annotation.SuppressLint
import android.text.TextUtils
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.flags.LiveFeatureToggles
import app.interact.audience.AudienceEventTracker
import app.interact.teamfight.FeatureSwitch
import app.sytato.data.DataHolder
import live.base.robust.LinkInRoomDataHolder
import app.link.event.SytaToReporter
import app.sytato.subscribe.RoomDataSyncHelper
import app.renberex.guest.SeatFlags
import app.live.avatar.AvatarViewModel
import live.digitavatar.AvatarType
import app.live.chatroom.proto.LinkApplyData
import app.live.chatroom.proto.LinkGuestData
import app.live.chatroom.proto.LinkLeaveData
import app.live.config3.ApplyType
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.message.ChatMessage3
import app.live.message.SytaToGuideMessage
import app.live.message.SytaToMessage
import app.live.message.LinkUserListMessage
import app.live.message.LinkerMessage
import app.live.player.state2.PlayStateHolder
import app.logging.LogUtils
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.live.liveinteract.voicechat.match.ChatMatchWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

class LinkInRoomManager(val dataCenter: DataCenter, val dataHolder: DataHolder) : OnMessageListener {
    /**
     * Every subscription made by the four request methods is added here, so disposing it cancels
     * pending requests together with their callbacks.
     */
    val disposables = CompositeDisposable()
    /**
     * Read once at construction, with a new Room() as the default when the key is absent, so every
     * request uses this room's id and owner id.
     */
    val room: Room = dataCenter.get("data_room", Room())
    /**
     * Listeners are called in the order they were added; duplicates are not filtered, so a
     * listener added twice is notified twice.
     */
    val listeners = ArrayList<LinkApplyListener>()
    /**
     * Only read by onMessage, where it decides whether a type-4 SytaToMessage or a ChatMessage3
     * with action 3 sets linkStateDirty.
     */
    private var interactEnabled = false
    /**
     * Set and cleared by applyForLink but never checked there, unlike leaveInProgress and
     * joinInProgress, which make repeated calls return early.
     */
    var applyInProgress = false
    /**
     * Set by replyInvitation and cleared in its failure callback or after listeners are notified
     * of a non-null result.
     */
    var replyInProgress = false
    var leaveInProgress = false
    /**
     * Set to true by a type-3 SytaToMessage and by the interaction-gated messages; only
     * setInteractEnabled(true) sets it back to false.
     */
    var linkStateDirty = false
    var joinInProgress = false
    /**
     * Nullable because the data center may have no message manager under this key.
     */
    val messageManager: IMessageManager? =
        dataCenter.get(
            "data_message_manager"
        )

    /**
     * Keys for the optional apply parameters that applyForLink adds only when their arguments are
     * present.
     */
    companion object {
        private const val KEY_LINK_APPLY_REASON = "apply_reason"
        private const val KEY_LINK_PAID_COUNT = "paid_count"
        private const val KEY_LINK_LIMITED_TIME = "limited_time"
        private const val KEY_TEAMFIGHT_TEAM_ID = "teamfight_team_id"
    }

    fun addListener(listener: LinkApplyListener) {
        listeners.add(listener)
    }

    /**
     * Returns at once while an earlier leave from this method is still pending. Both callbacks
     * clear the flag before notifying listeners, so a listener can call leaveLink again. The
     * reports count this as cancelling an application, while leaveLinkFromRoom uses the same
     * endpoint and reports it as leaving the channel.
     */
    fun leaveLink(reqFrom: String) {
        if (leaveInProgress) {
            return
        }
        leaveInProgress = true
        val startTime = System.currentTimeMillis()
        val obs =
            NetworkManager.getInstance().getService(LinkApi::class.java).leave(
                room.id, reqFrom
            ).compose(RxTransformers.applySchedulers())
        val disposable = obs.subscribe(
            Consumer<ApiResponse<LinkLeaveData>> {
                leaveInProgress = false
                SytaToReporter.reportCancelApplySuccess(
                    KtvLinkHelper.getElapsedMillis(startTime), reqFrom
                )
                // Listeners get only the reqFrom tag back, not the response body.
                listeners.forEach { listener -> listener.onReqFrom(reqFrom) }
            },
            Consumer<Throwable> {
                leaveInProgress = false
                SytaToReporter.reportCancelApplyFailed(
                    it, KtvLinkHelper.getElapsedMillis(startTime), reqFrom
                )
                listeners.forEach { listener -> listener.onReqFailed(reqFrom, it) }
            })
        disposables.add(disposable)
    }

    /**
     * Sends the join on the io scheduler and then passes the response through
     * MapToColdObservableFunc. Results arrive on the main thread. An error from the request or
     * from that mapping step reaches the failure consumer, and both paths clear joinInProgress
     * before doing anything else.
     */
    fun joinLinkChannel() {
        if (joinInProgress) return
        joinInProgress = true
        val startTime = System.currentTimeMillis()
        val disposable =
            NetworkManager.getInstance().getService(LinkApi::class.java).joinChannelV1(
                room.id
            ).subscribeOn(Schedulers.io())
                .flatMap(MapToColdObservableFunc)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<ApiResponse<LinkGuestData>> { response ->
                        joinInProgress = false

                        // Only a PREPARE_APPLY response rewrites the own sytato id and switches
                        // the avatar to audio. Any other apply type still moves the play state to
                        // 2 and notifies listeners.
                        if (response?.data?.applyType == ApplyType.PREPARE_APPLY.value) {
                            // every member entry of the current user updates the own sytato id
                            response?.data?.members?.forEach { member ->
                                if (member != null && member.user?.id == KtvLinkHelper.getCurrentUserId()) {
                                    LinkInRoomDataHolder.inst().selfInteractId = member.sytatoIdStr
                                }
                            }
                            // The safe calls mean the avatar mode is left unchanged when no
                            // AvatarViewModel instance exists.
                            AvatarViewModel.getInstance()?.showMode?.value = AvatarType.AUDIO
                        }
                        // Play state 2 is set after any successful join, while applyForLink sets
                        // state 1 after a successful apply.
                        PlayStateHolder.getInstance().setState(2)
                        SytaToReporter.reportJoinChannelSuccess(
                            KtvLinkHelper.getElapsedMillis(startTime),
                            response?.data?.token,
                            response?.data?.channelId,
                            response?.data?.members?.let { members -> KtvLinkHelper.toLogString(members) }
                        )
                        // The same token, channel id, member log string and elapsed time are sent
                        // to both trackers. Each is null when the response or its data is null.
                        AudienceEventTracker.reportJoinChannelWithToken(
                            response?.data?.token,
                            response?.data?.channelId,
                            response?.data?.members?.let { members -> KtvLinkHelper.toLogString(members) },
                            KtvLinkHelper.getElapsedMillis(startTime)
                        )
                        listeners.forEach { listener ->
                            listener.onJoinSuccess(response)
                        }
                    },
                    Consumer<Throwable> { throwable ->
                        joinInProgress = false
                        // A failed join clears SeatFlags.enabled; it is set back to true only when
                        // a type-2 SytaToMessage arrives.
                        SeatFlags.enabled = false
                        SytaToReporter.reportJoinChannelFailed(
                            throwable, KtvLinkHelper.getElapsedMillis(startTime)
                        )
                        AudienceEventTracker.reportJoinChannelFailure(
                            throwable,
                            KtvLinkHelper.getElapsedMillis(startTime)
                        )
                        listeners.forEach { listener ->
                            listener.onJoinError(throwable)
                        }
                    }
                )
        disposables.add(disposable)
    }

    /**
     * Unlike leaveLink, this has no in-progress flag, so each call sends its own leave request.
     * Success passes the response data, which may be null, to onLeaveSuccess. Failure passes the
     * error to onLeaveError.
     */
    fun leaveLinkFromRoom(reqFrom: String) {
        val startTime = System.currentTimeMillis()
        val obs =
            NetworkManager.getInstance().getService(LinkApi::class.java).leave(
                room.id, reqFrom
            ).compose(RxTransformers.applySchedulers())
        val disposable = obs.subscribe(
            Consumer<ApiResponse<LinkLeaveData>> {
                SytaToReporter.reportLeaveChannelSuccess(
                    KtvLinkHelper.getElapsedMillis(startTime), reqFrom
                )
                listeners.forEach { listener ->
                    listener.onLeaveSuccess(it?.data)
                }
            },
            Consumer<Throwable> {
                SytaToReporter.reportLeaveChannelFailed(
                    it, KtvLinkHelper.getElapsedMillis(startTime), reqFrom
                )

                listeners.forEach { listener ->
                    listener.onLeaveError(it)
                }
            })
        disposables.add(disposable)
    }


    /**
     * Builds a string-valued parameter map from the arguments, a silence setting and optional
     * paid, time-limit and team values, then posts it with the room id and owner id. On success it
     * stores the returned ids, sets play state 1 and notifies listeners. A toast follows.
     */
    @SuppressLint("CheckResult")
    fun applyForLink(
        linkType: Int,
        position: Int,
        layout: Int,
        applyType: ApplyType = ApplyType.NORMAL,
        applyAfterFollow: Boolean = false,
        fromSource: String = "",
        paidCount: Int? = null,
        limitedTime: Int? = null,
        teamfightTeamId: Int? = null,
    ) {
        applyInProgress = true
        PlayStateHolder.getInstance().position = linkType

        // The applying flag is reset before the request is sent, on every call.
        LinkInRoomDataHolder.inst().applying = false
        // All values are sent as strings, so booleans become "true" or "false" and the apply type
        // becomes its numeric value.
        val params = HashMap<String, String>().apply {
            put("link_type", linkType.toString())
            put("position", position.toString())
            put("layout", layout.toString())
            put("apply_type", applyType.value.toString())
            put("apply_after_follow", applyAfterFollow.toString())
        }
        // put silence status
        val isSilenceOpen =
            if (ChatMatchWidget.silenceOn) {
                "1"
            } else {
                "0"
            }
        // The silence status is sent only when this setting equals 1, as "1" when
        // ChatMatchWidget.silenceOn is true and "0" otherwise.
        if (LiveSettingKeys.LIVE_FAST_MATCH_SETTINGS.value.enableSilenceStatusMemory == 1) {
            params["silence_status"] = isSilenceOpen
        }

        // put UserDistributionSource
        val userDistributionSource = dataCenter.get("user_distribution_source", "")
        // A null or empty source is left out of the request rather than sent as an empty value.
        userDistributionSource?.takeIf { it.isNotEmpty() }?.let {
            params["user_distribution_source"] = it
        }

        // Paid count and limited time are sent only as a pair. If either is null, neither is sent
        // and the stored apply reason is skipped too. The reason is added only when it is not
        // empty.
        if (paidCount != null && limitedTime != null) {
            params[KEY_LINK_PAID_COUNT] = paidCount.toString()
            params[KEY_LINK_LIMITED_TIME] = limitedTime.toString()
            if (!LinkInRoomDataHolder.inst().applyReason.isNullOrEmpty()) {
                params[KEY_LINK_APPLY_REASON] = LinkInRoomDataHolder.inst().applyReason
            }
        }

        //组队相关联麦
        if (teamfightTeamId != null) {
            params[KEY_TEAMFIGHT_TEAM_ID] = teamfightTeamId.toString()
        }

        LogUtils.info("garvinia_link", "apply params=$params")
        val startTime = System.currentTimeMillis()
        val obs =
            NetworkManager.getInstance().getService(LinkAudienceApi::class.java)
                .apply(
                    room.id,
                    room.ownerUserId,
                    params
                )
                .compose(RxTransformers.applySchedulers())

        val disposable = obs.subscribe(
            object : Consumer<ApiResponse<LinkApplyData>> {
                override fun accept(response: ApiResponse<LinkApplyData>) {
                    // applyResult is the response body and is read without a null check.
                    val applyResult = response.data
                    // An empty string id falls back to the numeric sytatoId as text, e.g.
                    // sytatoId 123 with sytatoIdStr "" stores "123". The same rule is used in
                    // replyInvitation and for the anchor id in onMessage.
                    if (TextUtils.isEmpty(applyResult.sytatoIdStr)) {
                        dataHolder.sytatoIdStr = applyResult.sytatoId.toString()
                    } else {
                        dataHolder.sytatoIdStr = applyResult.sytatoIdStr
                    }
                    dataHolder.linkApplyInfo = applyResult.linkApplyInfo
                    PlayStateHolder.getInstance().setState(1)
                    PlayStateHolder.getInstance().position = linkType
                    // A missing team id is passed as 0, so teamfightTeamId null with position 3
                    // calls updateTeamfight(0L, 3).
                    FeatureSwitch.instance.updateTeamfight((teamfightTeamId ?: 0).toLong(), position)
                    SytaToReporter.reportGuestApplySuccess(
                        KtvLinkHelper.getElapsedMillis(startTime),
                        applyResult.linkType,
                        linkType,
                        position,
                        "0",
                        applyType.value,
                        fromSource
                    )
                    // The autoJoin and applyFlag booleans are reported as 1 or 0.
                    AudienceEventTracker.reportApply(
                        position,
                        linkType.toString(),
                        if (applyResult.autoJoin) 1 else 0,
                        if (applyResult.applyFlag) 1 else 0,
                        KtvLinkHelper.getElapsedMillis(startTime)
                    )
                    listeners.forEach { listener ->
                        listener.onApplyReply(applyResult, position, applyType.value)
                    }
                    ToastUtils.showToast(applyResult.toastText)
                    // Cleared only after listeners and the toast have run, so listeners still see
                    // applyInProgress as true.
                    applyInProgress = false
                }
            },
            object : Consumer<Throwable> {
                override fun accept(err: Throwable) {
                    SytaToReporter.reportGuestApplyFailed(
                        err, KtvLinkHelper.getElapsedMillis(startTime)
                    )
                    AudienceEventTracker.reportApplyFailure(
                        position,
                        linkType.toString(),
                        err,
                        KtvLinkHelper.getElapsedMillis(startTime)
                    )
                    listeners.forEach { listener ->
                        listener.onApplyError(err)
                    }
                    // Cleared after listeners are told of the error, as on the success path.
                    applyInProgress = false
                }
            })
        disposables.add(disposable)
    }

    /**
     * Enabling interaction also clears linkStateDirty. Disabling it leaves any earlier dirty mark
     * in place.
     */
    fun setInteractEnabled(value: Boolean) {
        interactEnabled = value
        value.takeIf { it }?.let {
            linkStateDirty = false
        }
    }

    /**
     * Sends the user's reply to an invitation together with the fixed value 16, the seat position
     * and the stored distribution source, or "" when that is null. The play-state position is set
     * before the request, whatever the reply status.
     */
    fun replyInvitation(
        roomId: Long,
        secToUserId: String,
        replyStatus: Int,
        position: Int
    ) {
        replyInProgress = true
        val startTime = System.currentTimeMillis()
        val userDistributionSource = dataCenter.get("user_distribution_source", "")
        LinkInRoomDataHolder.inst().applying = false
        PlayStateHolder.getInstance().position = position
        val disposable =
            NetworkManager.getInstance().getService(LinkAudienceApi::class.java).reply(
                roomId, secToUserId, replyStatus, 16, position,
                userDistributionSource.orEmpty()
            )
                .compose(RxTransformers.applySchedulers())
                .subscribe({
                    // A null response, or a response with null data, returns without reporting or
                    // notifying listeners.
                    if (it == null) {
                        return@subscribe
                    }
                    val info = it.data
                    if (info != null) {
                        // Only an accepted reply (status 1) stores the sytato id, RTC info and
                        // confluence type; the other statuses only report and notify.
                        if (replyStatus == 1) {
                            if (TextUtils.isEmpty(info.sytatoIdStr)) {
                                dataHolder.sytatoIdStr = info.sytatoId.toString()
                            } else {
                                dataHolder.sytatoIdStr = info.sytatoIdStr
                            }
                            dataHolder.rtcExtInfo = info.rtcExtInfo
                            dataHolder.confluenceType = info.confluenceType
                        }
                        SytaToReporter.reportGuestReplySuccess(
                            secToUserId,
                            replyStatus,
                            KtvLinkHelper.getElapsedMillis(startTime)
                        )
                        AudienceEventTracker.reportReply(
                            0,
                            secToUserId,
                            replyStatus,
                            KtvLinkHelper.getElapsedMillis(startTime)
                        )
                        listeners.forEach { listener ->
                            listener.onApplyResult(info, replyStatus)
                        }
                        // Reached only when data is non-null, after listeners have handled the
                        // result.
                        replyInProgress = false
                    }
                }) {
                    // The failure path reports, notifies onApplyFailure and clears
                    // replyInProgress.
                    SytaToReporter.reportGuestReplyFailed(
                        secToUserId,
                        replyStatus,
                        it,
                        KtvLinkHelper.getElapsedMillis(startTime)
                    )
                    AudienceEventTracker.reportReplyFailure(
                        0,
                        secToUserId,
                        replyStatus,
                        it,
                        KtvLinkHelper.getElapsedMillis(startTime)
                    )
                    listeners.forEach { listener ->
                        listener.onApplyFailure(it)
                    }
                    replyInProgress = false
                }
        disposables.add(disposable)
    }

    /**
     * Dispatches by message class. Messages of any other class, and types not listed in each when,
     * are ignored.
     */
    override fun onMessage(message: IMessage?) {
        if (message is SytaToMessage) {
            when (message.messageType) {
                // Type 2 re-enables SeatFlags and stores the anchor sytato id, backup info and
                // RTC info before listeners run, so onApplyMessageA can read them from dataHolder.
                2 -> {
                    SeatFlags.enabled = true
                    if (TextUtils.isEmpty(message.anchorSytatoIdStr)) {
                        dataHolder.anchorSytatoId = message.anchorSytatoId.toString()
                    } else {
                        dataHolder.anchorSytatoId = message.anchorSytatoIdStr
                    }
                    dataHolder.backupAnchorSytatoInfo = message.backupAnchorSytatoInfo
                    dataHolder.rtcExtInfo = message.rtcExtInfo
                    SytaToReporter.reportGuestReceivePermitMsg(
                        message.messageId,
                        message.rtcExtInfo
                    )
                    AudienceEventTracker.reportReceivePermit(message.messageId)
                    listeners.forEach { listener ->
                        listener.onApplyMessageA(message)
                    }
                }
                // Listeners handle the kickout before linkStateDirty is set, so during
                // onApplyMessageB they still see its earlier value.
                3 -> {
                    SytaToReporter.reportGuestReceiveKickoutMsg(
                        message.messageId, message.controlType
                    )
                    listeners.forEach { listener ->
                        listener.onApplyMessageB(message)
                    }
                    linkStateDirty = true
                }
                // Types 4 here and ChatMessage3 action 3 below mark the state dirty only while
                // interaction is enabled.
                4 -> {
                    if (interactEnabled) {
                        linkStateDirty = true
                    }
                }
                // While the feature toggle is on, the invitation only shows a fixed toast and
                // returns, with nothing stored, reported or forwarded. Otherwise it stores the
                // anchor id and backup info like type 2, but it leaves rtcExtInfo and SeatFlags
                // alone.
                12 -> {
                    if (LiveFeatureToggles.isFeatureEnabled()) {
                        ToastUtils.showToast("当前版本不支持连麦，主播的连麦邀请将被自动拒绝")
                        return
                    }
                    if (TextUtils.isEmpty(message.anchorSytatoIdStr)) {
                        dataHolder.anchorSytatoId = message.anchorSytatoId.toString()
                    } else {
                        dataHolder.anchorSytatoId = message.anchorSytatoIdStr
                    }
                    dataHolder.backupAnchorSytatoInfo = message.backupAnchorSytatoInfo
                    SytaToReporter.reportGuestReceiveInviteMsg(
                        message.messageId,
                        message.fromUserId
                    )
                    listeners.forEach { listener ->
                        listener.onApplyMessageD(message)
                    }
                }
            }
        } else if (message is LinkerMessage) {
            // Each listed LinkerMessage type maps to one listener callback: 12 to A, 13 to B, 24
            // to C, 34 to D and 101 to E.
            when (message.messageType) {
                12 -> {
                    listeners.forEach { listener ->
                        listener.onLinkMessageA(message)
                    }
                }
                13 -> {
                    listeners.forEach { listener ->
                        listener.onLinkMessageB(message)
                    }
                }
                24 -> {
                    listeners.forEach { listener ->
                        listener.onLinkMessageC(message)
                    }
                }
                34 -> {
                    listeners.forEach { listener ->
                        listener.onLinkMessageD(message)
                    }
                }
                101 -> {
                    listeners.forEach { listener ->
                        listener.onLinkMessageE(message)
                    }
                }
                else -> {
                }
            }
        } else if (message is SytaToGuideMessage) {
            // Guide messages are always forwarded, whatever their contents.
            listeners.forEach { listener ->
                listener.onApplyMessageC(message)
            }
        } else if (message is LinkUserListMessage) {
            // User-list messages with a null linkUsers list are dropped before any listener sees
            // them.
            if (message.linkUsers != null) {
                listeners.forEach { listener ->
                    listener.onLinkStatus(message)
                }
            }
        } else if (message is ChatMessage3) {
            // Action 3 marks the state dirty only while interaction is enabled. Other actions are
            // ignored.
            if (message.action == 3) {
                if (interactEnabled) {
                    linkStateDirty = true
                }
            }
        }
    }

    /**
     * A stateless singleton used as the flatMap step in joinLinkChannel. It hands the join
     * response to RoomDataSyncHelper.joinChannel, and the Single it returns is what the join
     * success consumer receives. An exception thrown here becomes an Rx error and reaches the join
     * failure consumer.
     */
    object MapToColdObservableFunc : Function<ApiResponse<LinkGuestData>, Single<ApiResponse<LinkGuestData>>> {

        @Throws(Exception::class)
        override fun apply(resp: ApiResponse<LinkGuestData>): Single<ApiResponse<LinkGuestData>> {
            return RoomDataSyncHelper.joinChannel(resp)
        }

    }
}
