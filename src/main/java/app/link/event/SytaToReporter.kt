package app.link.event

import app.live.sdk.feature.interact.link.event.AdminOperation
import app.live.emoji.model.TalkEmoji
import app.sytato.data.DataHolder
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.agilelogger.ALog
import app.loading.ApiException
import app.live.room.LiveRoomViewModel
import live.base.robust.LinkInRoomDataHolder
import live.sytato.request.PermissionException

/**
 * Reports faults of the link-mic (guest connection) code to the live log.
 */
object SytaToReporter {
    private const val TAG = "SytaToReporter"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** A state holder was called off the main thread: which call, and from where. */
    @JvmStatic
    fun reportOtherThreadInvocation(method: String, stackTrace: String) {
        ALog.w(TAG, "invoked off the main thread: $method\n$stackTrace")
    }

    /** An admin or guest operation of the talk room was refused for want of [permission]. */
    @JvmStatic
    fun reportFenneVanAdminOperateException(permission: LinkPermission) {
        ALog.w(TAG, "operation not allowed: ${permission.operation}")
    }

    /** An invite to [toUid] was sent and answered ([accepted]). */
    @JvmStatic
    fun reportInviteSuccess(toUid: Long, accepted: Boolean) {
        ALog.i(TAG, "invite success: toUid=$toUid, accepted=$accepted")
    }

    /** The main (C) position of [toUid] was set or unset ([isSet]). */
    @JvmStatic
    fun reportCPositionSuccess(toUid: Long, isSet: Boolean) {
        ALog.i(TAG, "c position success: toUid=$toUid, isSet=$isSet")
    }

    /** Setting or unsetting ([isSet]) the main (C) position of [toUid] failed. */
    @JvmStatic
    fun reportCPositionInvite(toUid: Long, isSet: Boolean, error: Throwable?) {
        ALog.e(TAG, "c position invite failed: toUid=$toUid, isSet=$isSet", error)
    }

    /** The reply ([accepted]) to a main (C) position invite of [toUid] failed. */
    @JvmStatic
    fun reportCPositionReply(toUid: Long, accepted: Boolean, error: Throwable?) {
        ALog.e(TAG, "c position reply failed: toUid=$toUid, accepted=$accepted", error)
    }

    /** An emoji of the talk room was sent: the message [messageId] carries [emoji]. */
    @JvmStatic
    fun reportSendEmojiSuccess(messageId: Long, emoji: TalkEmoji?) {
        ALog.i(TAG, "send emoji success: messageId=$messageId, emojiId=${emoji?.emojiId}")
    }

    /** Sending an emoji of the talk room failed; [fromPanel] tells whether the panel sent it. */
    @JvmStatic
    fun reportSendEmojiFailed(error: Throwable?, fromPanel: Boolean) {
        ALog.e(TAG, "send emoji failed: fromPanel=$fromPanel", error)
    }

    /** The digital avatar sticker [stickId] could not be fetched or downloaded. */
    @JvmStatic
    fun reportStickerDownloadFailed(stickId: String, error: Throwable?) {
        ALog.e(TAG, "sticker download failed: stickId=$stickId", error)
    }

    /** A link-mic event [event] with its [params]. */
    @JvmStatic
    fun reportEvent(event: String, params: Map<String, *>) {
        ALog.i(TAG, "$event: $params")
    }

    /** An invite page of the link panel was created with no panel dialog to host it; [page] names the page. */
    @JvmStatic
    fun reportFenneVanInviteDialogIsNull(page: String) {
        ALog.w(TAG, "invite page has no dialog: $page")
    }

    /** A dialog was not shown because its [activity] is finishing. */
    @JvmStatic
    fun reportDialogException(activity: String) {
        ALog.w(TAG, "dialog not shown, activity finishing: $activity")
    }

    /** The reply ([accepted]) to an invite went through. */
    @JvmStatic
    fun reportReplySuccess(accepted: Boolean) {
        ALog.i(TAG, "reply success: accepted=$accepted")
    }

    /** The reply ([accepted]) to a link-type update (an invite or a changed seat mode) failed. */
    @JvmStatic
    fun reportUpdateLinkTypeReply(accepted: Boolean, error: Throwable?) {
        ALog.e(TAG, "update link type reply failed: accepted=$accepted", error)
    }

    @JvmStatic
    fun reportUpdateLinkTypeApplySuccess(toUserId: Long, linkType: Int) {
        ALog.i(TAG, "update link type apply success: toUserId=$toUserId linkType=$linkType")
    }

    @JvmStatic
    fun reportUpdateLinkTypeApply(toUserId: Long, linkType: Int, error: Throwable?) {
        ALog.e(TAG, "update link type apply failed: toUserId=$toUserId linkType=$linkType", error)
    }

    /** A guest's seat was moved to [position] ([success]), taking [elapsed] ms; [error] when it failed. */
    @JvmStatic
    fun reportUpdateLinkerPosition(success: Boolean, position: Int, elapsed: Long, error: Throwable?) {
        if (success) {
            ALog.i(TAG, "update linker position success: $position, ${elapsed}ms")
        } else {
            ALog.e(TAG, "update linker position failed: $position, ${elapsed}ms", error)
        }
    }

    /** The KTV video-mode dialog opened the camera for its preview. */
    @JvmStatic
    fun ktvPreviewOpenCamera() {
        ALog.i(TAG, "ktv video mode preview open camera")
    }

    /** Whether the digital avatar is offered to this anchor or guest ([isAnchor]), and why. */
    @JvmStatic
    fun reportDigitAvatarSupportVideoAvatar(supported: Boolean, isAnchor: Boolean, reason: String) {
        ALog.i(TAG, "digit avatar supported=$supported, isAnchor=$isAnchor, $reason")
    }

    /** A guest's apply went through after [elapsed] ms: how ([linkType], [applyMode]) and where. */
    @JvmStatic
    fun reportGuestApplySuccess(elapsed: Long, linkType: Int, applyMode: Int, position: Int, layout: String?, applyType: Int, source: String?) {
        ALog.i(TAG, "guest apply success: ${elapsed}ms, linkType=$linkType, mode=$applyMode, position=$position, layout=$layout, applyType=$applyType, source=$source")
    }

    @JvmStatic
    fun reportGuestApplyFailed(error: Throwable?, elapsed: Long) {
        ALog.e(TAG, "guest apply failed: ${elapsed}ms", error)
    }

    /** A guest's apply was withdrawn after [elapsed] ms, asked by [reqFrom]. */
    @JvmStatic
    @JvmOverloads
    fun reportCancelApplySuccess(elapsed: Long, reqFrom: String? = "") {
        ALog.i(TAG, "cancel apply success: ${elapsed}ms, from=$reqFrom")
    }

    @JvmStatic
    @JvmOverloads
    fun reportCancelApplyFailed(error: Throwable?, elapsed: Long, reqFrom: String? = "") {
        ALog.e(TAG, "cancel apply failed: ${elapsed}ms, from=$reqFrom", error)
    }

    /** The answer ([replyType]) to the invite [inviteId] went through after [elapsed] ms. */
    @JvmStatic
    fun reportGuestReplySuccess(inviteId: String?, replyType: Int, elapsed: Long) {
        ALog.i(TAG, "guest reply success: $inviteId, replyType=$replyType, ${elapsed}ms")
    }

    @JvmStatic
    fun reportGuestReplyFailed(inviteId: String?, replyType: Int, error: Throwable?, elapsed: Long) {
        ALog.e(TAG, "guest reply failed: $inviteId, replyType=$replyType, ${elapsed}ms", error)
    }

    @JvmStatic
    fun reportGuestReceiveInviteMsg(messageId: Long, fromUserId: Long) {
        ALog.i(TAG, "guest received invite: msg=$messageId, from=$fromUserId")
    }

    @JvmStatic
    fun reportGuestReceivePermitMsg(messageId: Long, rtcExtInfo: String?) {
        ALog.i(TAG, "guest received permit: msg=$messageId, rtcExtInfo=$rtcExtInfo")
    }

    @JvmStatic
    fun reportGuestReceiveKickoutMsg(messageId: Long, controlType: Int) {
        ALog.i(TAG, "guest received kick-out: msg=$messageId, controlType=$controlType")
    }

    @JvmStatic
    fun reportAnchorReceiveReplyMsg(messageId: Long, replyType: Int) {
        ALog.i(TAG, "anchor received reply: msg=$messageId, replyType=$replyType")
    }

    @JvmStatic
    fun reportAnchorReceiveAutoJoinMsg(fromUserId: Long, messageId: Long) {
        ALog.i(TAG, "anchor received auto join: from=$fromUserId, msg=$messageId")
    }

    /** Joining the link's channel went through after [elapsed] ms; the rest tell which one. */
    @JvmStatic
    fun reportJoinChannelSuccess(elapsed: Long, channel: Any?, session: Any?, members: String?) {
        ALog.i(TAG, "join channel success: ${elapsed}ms, channel=$channel, session=$session, members=$members")
    }

    @JvmStatic
    fun reportJoinChannelFailed(error: Throwable?, elapsed: Long) {
        ALog.e(TAG, "join channel failed: ${elapsed}ms", error)
    }

    /** Leaving the link's channel went through after [elapsed] ms, asked by [reqFrom]. */
    @JvmStatic
    fun reportLeaveChannelSuccess(elapsed: Long, reqFrom: String?) {
        ALog.i(TAG, "leave channel success: ${elapsed}ms, from=$reqFrom")
    }

    @JvmStatic
    @JvmOverloads
    fun reportLeaveChannelFailed(error: Throwable?, elapsed: Long, reqFrom: String?, retryable: Boolean = false) {
        ALog.e(TAG, "leave channel failed: ${elapsed}ms, from=$reqFrom, retryable=$retryable", error)
    }

    @JvmStatic
    fun reportInviteAudienceSuccess(toUserId: Long, elapsed: Long, extra: String?) {
        ALog.i(TAG, "invite audience success: $toUserId, ${elapsed}ms, $extra")
    }

    @JvmStatic
    fun reportInviteAudienceFailed(toUserId: Long, error: Throwable?, elapsed: Long) {
        ALog.e(TAG, "invite audience failed: $toUserId, ${elapsed}ms", error)
    }

    @JvmStatic
    fun reportPermitAudienceSuccess(toUserId: Long, elapsed: Long) {
        ALog.i(TAG, "permit audience success: $toUserId, ${elapsed}ms")
    }

    @JvmStatic
    fun reportPermitAudienceFailed(toUserId: Long, error: Throwable?, elapsed: Long) {
        ALog.e(TAG, "permit audience failed: $toUserId, ${elapsed}ms", error)
    }

    /** [toUserId] was kicked off the link. */
    @JvmStatic
    fun reportKickoutAudienceSuccess(toUserId: Long) {
        ALog.i(TAG, "kick out audience success: $toUserId")
    }

    @JvmStatic
    fun reportKickoutAudienceFailed(toUserId: Long, error: Throwable?) {
        ALog.e(TAG, "kick out audience failed: $toUserId", error)
    }

    /** The seat list and the RTC engine disagree on whether the user is muted. */
    @JvmStatic
    fun reportSelfMuteStateError(timing: String?, errorMsg: String?, listMuteState: Int, userMuted: Boolean, localSilence: Boolean) {
        ALog.w(TAG, "self mute state error at $timing: $errorMsg listMute=$listMuteState, userMuted=$userMuted, localSilence=$localSilence")
    }

    /** The user has been in the room [elapsed] ms while linked but is on no seat. */
    @JvmStatic
    fun reportSelfNotOnSeat(elapsed: Long) {
        ALog.w(TAG, "self not on seat after ${elapsed}ms")
    }

    /** The RTC engine hears [userId] although the seat list has them silenced. */
    @JvmStatic
    fun reportSelfSilenceButUnmute(userId: Long, linkId: String?, listStatus: Int, elapsed: Long, singerId: Long) {
        ALog.w(TAG, "silenced but talking: $userId, link=$linkId, listStatus=$listStatus, ${elapsed}ms, singer=$singerId")
    }

    @JvmStatic
    fun reportOthersMuteStateError(userId: Long, linkId: String?, listStatus: Int, os: String?) {
        ALog.w(TAG, "others mute state error: $userId, link=$linkId, listStatus=$listStatus, os=$os")
    }

    /** The waiting list was fetched: [count] waiting users, whether it [failed], on [refresh]. */
    @JvmStatic
    fun reportWaitingListRequest(count: Int, failed: Boolean, refresh: Boolean) {
        ALog.i(TAG, "waiting list: count=$count, failed=$failed, refresh=$refresh")
    }

    /** Finishing the link went through after [elapsed] ms; [tag] names the session. */
    @JvmStatic
    fun reportFinishSytaToSuccess(elapsed: Long, tag: String) {
        ALog.i(TAG, "finish success: ${elapsed}ms, tag=$tag")
    }

    @JvmStatic
    fun reportFinishSytaToFailed(error: Throwable, elapsed: Long, tag: String) {
        ALog.e(TAG, "finish failed: ${elapsed}ms, tag=$tag", error)
    }

    @JvmStatic
    fun reportStartSytaToSuccess(elapsed: Long) {
        ALog.i(TAG, "start success: ${elapsed}ms")
    }

    @JvmStatic
    fun reportStartSytaToFailed(error: Throwable?, elapsed: Long) {
        ALog.e(TAG, "start failed: ${elapsed}ms", error)
    }

    /** Silencing [toUserId] failed; [reason] tells what asked for it. */
    @JvmStatic
    @JvmOverloads
    fun reportSilenceAudienceFailed(toUserId: Long, error: Throwable?, reason: String = "") {
        ALog.e(TAG, "silence audience failed: $toUserId, reason=$reason", error)
    }

    /** Silencing [toUserId] went through; [reason] tells what asked for it, [linkNo] the users' link numbers. */
    @JvmStatic
    @JvmOverloads
    fun reportSilenceAudienceSuccess(toUserId: Long, reason: String = "", linkNo: String? = null) {
        ALog.i(TAG, "silence audience success: $toUserId, reason=$reason, linkNo=$linkNo")
    }

    /** Unsilencing [toUserId] went through; [reason] tells what asked for it, [linkNo] the users' link numbers. */
    @JvmStatic
    @JvmOverloads
    fun reportUnsilenceAudienceSuccess(toUserId: Long, reason: String = "", linkNo: String? = null) {
        ALog.i(TAG, "unsilence audience success: $toUserId, reason=$reason, linkNo=$linkNo")
    }

    /** The silence state of [toUserId] was reset; with [needDetail] the server still reported the user as not silenced. */
    @JvmStatic
    @JvmOverloads
    fun reportResetSilenceStatus(toUserId: Long, needDetail: Boolean = false) {
        ALog.i(TAG, "reset silence status: $toUserId, needDetail=$needDetail")
    }

    /** Resetting the silence state of [toUserId] failed. */
    @JvmStatic
    fun reportResetSilenceFailed(toUserId: Long, error: Throwable?) {
        ALog.e(TAG, "reset silence failed: $toUserId", error)
    }

    /** The talk room refused a seat [operation] to the current user (guest manage dialog). */
    @JvmStatic
    fun reportOperationNotAllowed(operation: AdminOperation) {
        ALog.w(TAG, "operation not allowed: $operation")
    }

    /** Unsilencing [toUserId] failed; [reason] tells what asked for it. */
    @JvmStatic
    @JvmOverloads
    fun reportUnsilenceAudienceFailed(toUserId: Long, error: Throwable?, reason: String = "") {
        ALog.e(TAG, "unsilence audience failed: $toUserId, reason=$reason", error)
    }

    /** An in-room schema asked to open the link panel of [openPanelType] for [platformActivityId]. */
    @JvmStatic
    fun logOpenPanelForSchema(openPanelType: Int, platformActivityId: String) {
        ALog.i(TAG, "open panel for schema: openPanelType=$openPanelType, platformActivityId=$platformActivityId")
    }

    /** A silence request sent at [requestTime] from [from] went through for [userIds]. */
    @JvmStatic
    fun logSilenceSuccess(requestTime: Long, from: String, userIds: String?) {
        ALog.i(TAG, "silence success: ${System.currentTimeMillis() - requestTime}ms, from=$from, users=$userIds")
    }

    @JvmStatic
    fun logSilenceFailure(requestTime: Long, error: Throwable, from: String) {
        ALog.e(TAG, "silence failed: ${System.currentTimeMillis() - requestTime}ms, from=$from", error)
    }

    /** An unsilence request sent at [requestTime] from [from] went through for [userIds]. */
    @JvmStatic
    fun logUnsilenceSuccess(requestTime: Long, from: String, userIds: String?) {
        ALog.i(TAG, "unsilence success: ${System.currentTimeMillis() - requestTime}ms, from=$from, users=$userIds")
    }

    @JvmStatic
    fun logUnsilenceFailure(requestTime: Long, error: Throwable, from: String) {
        ALog.e(TAG, "unsilence failed: ${System.currentTimeMillis() - requestTime}ms, from=$from", error)
    }

    /** The manage dialog of [requestPage] asked to silence [targetUserId]. */
    @JvmStatic
    fun logSilence(requestPage: String, targetUserId: Long) {
        ALog.i(TAG, "silence click: page=$requestPage, target=$targetUserId")
    }

    /** The manage dialog of [requestPage] asked to unsilence [targetUserId]. */
    @JvmStatic
    fun logUnsilence(requestPage: String, targetUserId: Long) {
        ALog.i(TAG, "unsilence click: page=$requestPage, target=$targetUserId")
    }

    /** Whether a start success was already reported for the current client (see [setStartFlag]). */
    private var startReported = false
    private var rtcExtInfo: String? = null
    private var liveCoreExtInfo: String? = null

    private fun session(holder: DataHolder?): String =
        "channel=${holder?.channelId}, scene=${holder?.scene}, sytatoId=${holder?.sytatoIdStr}"

    /** Set before each new RTC client, so a start success of an earlier client is not carried over. */
    @JvmStatic
    fun setStartFlag(reported: Boolean) {
        startReported = reported
    }

    /** The RTC ext info last handed to the client; failures are logged with it. */
    @JvmStatic
    fun setRtcExtInfo(extInfo: String?) {
        rtcExtInfo = extInfo
    }

    /** The stream core's ext info last handed to the client. */
    @JvmStatic
    fun setLiveCoreExtInfo(extInfo: String?) {
        liveCoreExtInfo = extInfo
    }

    @JvmStatic
    fun reportStartBegin(holder: DataHolder?) {
        ALog.i(TAG, "rtc start: ${session(holder)}")
    }

    @JvmStatic
    fun reportStartSuccess(holder: DataHolder?, startTime: Long) {
        if (startReported) return
        startReported = true
        ALog.i(TAG, "rtc start success: ${System.currentTimeMillis() - startTime} ms, ${session(holder)}")
    }

    @JvmStatic
    fun reportStartFailure(code: Long, message: String?, holder: DataHolder?) {
        ALog.e(TAG, "rtc start failed: code=$code, $message, ${session(holder)}, rtcExtInfo=$rtcExtInfo")
    }

    @JvmStatic
    fun reportWarning(code: Long, message: String?, holder: DataHolder?) {
        ALog.w(TAG, "rtc warning: code=$code, $message, ${session(holder)}")
    }

    @JvmStatic
    fun reportRtcStartTimeout(holder: DataHolder?) {
        ALog.e(TAG, "rtc start timeout: ${session(holder)}, rtcExtInfo=$rtcExtInfo")
    }

    @JvmStatic
    fun reportStop(holder: DataHolder?) {
        ALog.i(TAG, "rtc stop: ${session(holder)}")
    }

    /** A zero [stopTime] means the stop was already reported. */
    @JvmStatic
    fun reportStopSuccess(holder: DataHolder?, stopTime: Long) {
        val elapsed = if (stopTime > 0) System.currentTimeMillis() - stopTime else 0L
        ALog.i(TAG, "rtc stop success: $elapsed ms, ${session(holder)}")
    }

    @JvmStatic
    fun reportStopFailure(code: Long, message: String?, holder: DataHolder?) {
        ALog.e(TAG, "rtc stop failed: code=$code, $message, ${session(holder)}")
    }

    @JvmStatic
    fun reportStopTimeout(holder: DataHolder?) {
        ALog.e(TAG, "rtc stop timeout: ${session(holder)}, liveCoreExtInfo=$liveCoreExtInfo")
    }

    @JvmStatic
    fun reportSwitchAudio(holder: DataHolder?, enable: Boolean, reason: String?) {
        ALog.i(TAG, "rtc switch audio: enable=$enable, reason=$reason, ${session(holder)}")
    }

    @JvmStatic
    fun reportMuteAllRemoteAudio(holder: DataHolder?, mute: Boolean, reason: String?) {
        ALog.i(TAG, "rtc mute all remote audio: mute=$mute, reason=$reason, ${session(holder)}")
    }

    @JvmStatic
    fun reportLocalVideoMute(holder: DataHolder?, reason: String?) {
        ALog.i(TAG, "rtc local video mute: reason=$reason, ${session(holder)}")
    }

    @JvmStatic
    fun reportLocalVideoUnmute(holder: DataHolder?, reason: String?) {
        ALog.i(TAG, "rtc local video unmute: reason=$reason, ${session(holder)}")
    }

    @JvmStatic
    fun reportUserJoined(interactId: String, holder: DataHolder?) {
        ALog.i(TAG, "rtc user joined: $interactId, ${session(holder)}")
    }

    @JvmStatic
    fun reportUserLeft(interactId: String, holder: DataHolder?) {
        ALog.i(TAG, "rtc user left: $interactId, ${session(holder)}")
    }

    /** A zero [startTime] means the time since start was already reported. */
    @JvmStatic
    fun reportFirstRemoteAudio(interactId: String, holder: DataHolder?, startTime: Long) {
        val elapsed = if (startTime > 0) System.currentTimeMillis() - startTime else 0L
        ALog.i(TAG, "rtc first remote audio: $interactId, $elapsed ms, ${session(holder)}")
    }

    @JvmStatic
    fun reportFirstRemoteVideo(interactId: String, holder: DataHolder?, startTime: Long, viewType: String) {
        val elapsed = if (startTime > 0) System.currentTimeMillis() - startTime else 0L
        ALog.i(TAG, "rtc first remote video: $interactId, $viewType, $elapsed ms, ${session(holder)}")
    }

    @JvmStatic
    fun reportRemoteAudioState(interactId: String, holder: DataHolder?, enabled: Boolean?) {
        ALog.i(TAG, "rtc remote audio: $interactId, enabled=$enabled, ${session(holder)}")
    }

    @JvmStatic
    fun reportRemoteVideoState(interactId: String, holder: DataHolder?, enabled: Boolean?) {
        ALog.i(TAG, "rtc remote video: $interactId, enabled=$enabled, ${session(holder)}")
    }

    @JvmStatic
    fun reportRtcEnableAllRemoteRender(holder: DataHolder?, enable: Boolean, reason: String?) {
        ALog.i(TAG, "rtc enable all remote render: enable=$enable, reason=$reason, ${session(holder)}")
    }

    /**
     * The player state says a guest holds the C position, but the seat list shown has no enlarged
     * guest: the list's user ids are logged.
     */
    @JvmStatic
    fun c_position_no_c_user(list: List<app.sytato.platform.model.LinkPlayerInfo>) {
        ALog.w(TAG, "c position without c user: " + list.joinToString(",") { (it.user?.id ?: 0L).toString() })
    }

    /** The guest's audio-capture notification was shown ([show]) or hidden with the interact panel. */
    @JvmStatic
    fun reportAudioCaptureNotificationShow(show: Boolean) {
        ALog.i(TAG, "audio capture notification show: $show")
    }

    /** The link settings came from the server ([setting] as text), on the anchor side when [isAnchor]. */
    @JvmStatic
    fun reportSettingFetched(setting: String, isAnchor: Boolean) {
        ALog.i(TAG, "setting fetched, anchor=$isAnchor: $setting")
    }

    @JvmStatic
    fun reportSettingFailed(error: Throwable?, isAnchor: Boolean) {
        ALog.e(TAG, "setting fetch failed, anchor=$isAnchor", error)
    }

    /** The link init (init/v2) went through after [elapsed] ms. */
    @JvmStatic
    fun reportInitSuccess(elapsed: Long) {
        ALog.i(TAG, "init success: ${elapsed}ms")
    }

    @JvmStatic
    fun reportInitFailed(error: Throwable?, elapsed: Long) {
        ALog.e(TAG, "init failed: ${elapsed}ms", error)
    }

    /** The anchor's continued link got its RTC info ([info] as text). */
    @JvmStatic
    fun reportRtcInfo(info: String) {
        ALog.i(TAG, "rtc info: $info")
    }

    /** The anchor's continued link got RTC info it cannot use; [params] says what was wrong. */
    @JvmStatic
    fun reportRtcError(params: Map<String, *>) {
        ALog.w(TAG, "rtc error: $params")
    }

    /** Puts [error]'s code (of a server error) and message into [params]. */
    @JvmStatic
    fun putError(error: Throwable?, params: MutableMap<String, Any?>) {
        if (error is ApiException) {
            params["error_code"] = error.errorCode
            params["error_msg"] = error.prompt
        } else {
            params["error_msg"] = error?.message
        }
    }

    /** Link-mic event [event] with [params]; [isSuccess] and [level] (an Android log priority) pick how it is logged, [extra] is added. */
    @JvmStatic
    fun reportDefault(event: String, params: MutableMap<String, Any?>, isSuccess: Boolean, level: Int, extra: Map<String, Any?>?) {
        if (extra != null) {
            params.putAll(extra)
        }
        params["success"] = isSuccess
        val text = "$event: $params"
        if (level >= android.util.Log.ERROR) ALog.e(TAG, text) else if (level >= android.util.Log.WARN) ALog.w(TAG, text) else ALog.i(TAG, text)
    }

    /** The room, anchor and the user's link-mic id that every link-mic report carries. */
    @JvmStatic
    fun putCommonParams(params: MutableMap<String, Any?>) {
        val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
        params["room_id"] = room?.id ?: 0L
        params["anchor_id"] = room?.ownerUserId ?: 0L
        params["link_mic_id"] = LinkInRoomDataHolder.inst().selfInteractId
    }

    /** The anchor's voice room switched from scene [fromScene] to [toScene]. */
    @JvmStatic
    fun logSwitchSceneSuccess(fromScene: Int, toScene: Int) {
        ALog.i(TAG, "switch scene success: $fromScene -> $toScene")
    }

    @JvmStatic
    fun logSwitchSceneFailure(fromScene: Int, toScene: Int, error: Throwable?) {
        ALog.e(TAG, "switch scene failed: $fromScene -> $toScene", error)
    }

    /** The link permission check refused the apply: in which mode, for which operation and check. */
    @JvmStatic
    fun reportPermissionError(exception: PermissionException) {
        ALog.w(TAG, "link permission refused: mode=${exception.mode}, operation=${exception.operateType}, check=${exception.checkType}")
    }

    /** The link permission check passed. */
    @JvmStatic
    fun reportCheckLinkPermissionSuccess() {
        ALog.i(TAG, "check link permission success")
    }
}
