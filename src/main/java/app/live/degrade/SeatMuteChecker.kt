/*
 * Compares the current user's mute state from three sources and reports any mismatch: the audio
 * stream, the seat list's silenceStatus and a locally stored flag. It also reports mismatches for
 * other users, and it can revert a list silence on the current user. isCheckDue throttles callers
 * with two timestamps, lastCheckTime for others and lastMuteTime for self, and checkRtcTalkState
 * resets them after acting. getLiveStream picks the stream source for both mute checks. Flags
 * captured at construction choose whether mute is read from the FrameSaver itself or from its
 * getStream().
 */
package app.live.degrade

import app.common.util.isRoomValid
import app.common.util.postToMainThread
import app.common.util.room
import app.link.event.SytaToReporter
import g.a.a.b.a.r.callback.GuestEvroNexService
import live.base.robust.LinkInRoomDataHolder
import app.sytato.queue.LinkUserInfoCenter
import app.live.flag.FrameSaver
import app.live.ktv.linkutil.KtvLinkHelper
import app.logging.LogUtils
import app.live.player.state2.LinkPlayerState
import com.bytedance.android.live.renberex.voicechat.VoiceChatMuteManager
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * 连麦静音状态检测：比对 RTC、麦位列表与本地记录的静音状态，发现不一致时上报。
 */
class SeatMuteChecker(
    private val dataCenter: DataCenter,
    private val userInfoCenter: LinkUserInfoCenter,
    private val voiceChatMuteManager: VoiceChatMuteManager?,
) {

    /**
     * Room validity, audio type and the setting values are read once at construction, so this
     * instance never sees later changes.
     */
    private val isInvalidRoom = !dataCenter.isRoomValid()
    private val isAudioLive = dataCenter.room().isLiveTypeAudio
    /**
     * When true, the self interval shrinks to 8 s, and checkRtcTalkState may skip its room-entry
     * age gate once a list sync has happened.
     */
    private val useShortIntervals: Boolean = LiveSettingKeys.LIST_USER_VERSION_CONFIG.value.enabled && LiveSettingKeys.LIVE_INTERACT_API_LIST_USER_ENABLE.value
    private val enableStopAudioCapture = LiveSettingKeys.LIVE_PERFORMANCE_VERTICAL_MUTE_ENABLE_CAPTURE_OPTIMIZE.value

    /**
     * Zero means not yet seeded; isCheckDue seeds each timestamp on first use and returns false on
     * that call.
     */
    private var lastCheckTime = 0L
    private var lastMuteTime = 0L

    /**
     * 判定某用户信令是否进入"到期检查"阈值
     */
    fun isCheckDue(linkId: String): Boolean {
        // Nothing is due without an active link in either context, or with one seat or fewer.
        val isLinked = VoiceChatAdminContext.get()?.isLinking() == true || GuestEvroNexService.getService()?.isLinking() == true
        if (isLinked.not() || userInfoCenter.seats.size <= 1) return false
        if (linkId != LinkInRoomDataHolder.inst().selfInteractId) {
            if (lastCheckTime == 0L) {
                // Seeding 30 s in the past makes the next call due. For example, seeded at 100000
                // the value is 70000, so a call at 100001 gives a gap of 30001, which is over
                // 30000.
                lastCheckTime = System.currentTimeMillis() - 30000
                return false
            }
            val now = System.currentTimeMillis()
            val gap = now - lastCheckTime
            // Gaps of 24 h or more are not due, and neither are negative gaps from a clock set
            // back.
            if (lastCheckTime > 0 && gap > 30000 && gap < 24 * 60 * 60 * 1000) {
                return true
            }
            return false
        } else {
            if (lastMuteTime == 0L) {
                // Self uses 8 s or 20 s, seeded the same way so that the next call after the
                // interval is due.
                val interval = if (useShortIntervals) 8000 else 20_000
                lastMuteTime = System.currentTimeMillis() - interval
                return false
            }
            val interval = if (useShortIntervals) 8000 else 20_000
            val now = System.currentTimeMillis()
            val gap = now - lastMuteTime
            if (lastMuteTime > 0 && gap > interval && gap < 24 * 60 * 60 * 1000) {
                return true
            }
            return false
        }
    }

    /**
     * 2 秒后检查自己是否仍在麦位列表中，不在则上报
     */
    fun checkSelfSilenceLater() {
        // Runs 2 s later on the main thread. It reports only if the user is missing from the seat
        // list while the player state says linked, and it sends the time since room entry.
        postToMainThread(2000L) {
            val currentUserId = KtvLinkHelper.getCurrentUserId()
            val player = userInfoCenter.getUserById(currentUserId, "")
            if (player == null && LinkPlayerState.inst().isLinked) {
                val elapsedTime = System.currentTimeMillis() - userInfoCenter.roomEnterTime
                SytaToReporter.reportSelfNotOnSeat(elapsedTime)
            }
        }
    }

    /**
     * 检查当前用户在RTC、列表和本地的静音状态是否一致，不一致时上报
     */
    fun checkSelfMuteState(timing: String, isRunningCheck: Boolean = false) {
        val isLinked = VoiceChatAdminContext.get()?.isLinking() == true || GuestEvroNexService.getService()?.isLinking() == true
        if (!isLinked) return
        val seatManager = getLiveStream() ?: return
        // If the room is invalid, not audio live, or capture optimisation is off, mute is read
        // from the inner stream, and a missing stream ends the check; otherwise the FrameSaver's
        // own audioMute is used.
        val isUserMuted = if (isInvalidRoom || !isAudioLive || enableStopAudioCapture.not()) {
            (seatManager.getStream() ?: return).audioMute()
        } else {
            seatManager.audioMute()
        }
        val player = userInfoCenter.getUserById(KtvLinkHelper.getCurrentUserId(), null)
        if (player == null) {
            return
        }
        val isLocalSilence: Boolean = dataCenter.get("data_self_is_silenced", false)
        var errorMsg = ""
        // A silenceStatus of 0 counts as unsilenced in the list, and any nonzero value counts as
        // silenced.
        if (player.silenceStatus == 0 && isUserMuted) {
            errorMsg = "list unSilence but liveCoreMute;"
        } else if (player.silenceStatus != 0 && !isUserMuted) {
            errorMsg = "list silence but liveCoreUnMute;"
        }
        // Local-flag comparisons run only for running checks, and only the first matching branch
        // appends a message.
        if (isRunningCheck) {
            if (isLocalSilence && !isUserMuted) {
                errorMsg = errorMsg + "local silence but liveCoreUnMute;"
            } else if (!isLocalSilence && isUserMuted) {
                errorMsg = errorMsg + "local unSilence but liveCoreMute;"
            } else if (isLocalSilence && player.silenceStatus == 0) {
                errorMsg = errorMsg + "local silence but list unSilence;"
            } else if (!isLocalSilence && player.silenceStatus != 0) {
                errorMsg = errorMsg + "local unSilence but list silence;"
            }
        }
        if (errorMsg.isNotEmpty()) {
            SytaToReporter.reportSelfMuteStateError(timing, errorMsg, player.silenceStatus, isUserMuted, isLocalSilence)
        }
        // Logged even when no mismatch was found, in which case errorMsg is empty.
        LogUtils.info("garvinia_link", "checkSelfMuteState $timing errorMsg=$errorMsg")
    }

    /**
     * 检查连麦用户在RTC和列表的状态是否一致，必要的话进行纠正
     */
    fun checkRtcTalkState(talkStateUserId: Long, linkId: String, listStatus: Int, os: String?, isRunningCheck: Boolean = false) {
        // During a running check the current singer is skipped.
        if (isRunningCheck && KtvLinkHelper.getKtvCurrentSingerId() == talkStateUserId) {
            return
        }
        val elapseTime = System.currentTimeMillis() - userInfoCenter.roomEnterTime
        // Goes on if short intervals are enabled and a sync has happened, or if 5 s to 24 h have
        // passed since room entry. For example, 3000 ms after entry with no sync is logged and
        // dropped.
        if (!(useShortIntervals && userInfoCenter.lastSyncTime != 0L) && !(elapseTime in 5000..86_400_000)) {
            LogUtils.error("garvinia_link", "checkStateFromRtcTalkState $talkStateUserId $linkId $listStatus but gap too short $elapseTime ms")
            return
        }
        // Self with a silenced list entry. If the manager allows a revert and the stream is really
        // unmuted, this reports and reverts. lastMuteTime resets whenever a revert is allowed,
        // even if nothing was reverted, and nothing happens when the manager is null.
        if (linkId == LinkInRoomDataHolder.inst().selfInteractId && listStatus != 0) {
            voiceChatMuteManager?.let { manager ->
                val canRevert = manager.canRevertListSilence()
                if (canRevert) {
                    val isUserUnmuted = if (isInvalidRoom || !isAudioLive || enableStopAudioCapture.not()) {
                        getLiveStream()?.getStream()?.audioMute() == false
                    } else {
                        getLiveStream()?.audioMute() == false
                    }
                    if (isUserUnmuted) {
                        val singerId = KtvLinkHelper.getKtvCurrentSingerId()
                        SytaToReporter.reportSelfSilenceButUnmute(talkStateUserId, linkId, listStatus, elapseTime, singerId)
                        manager.revertListSilence(listStatus)
                    }
                    lastMuteTime = System.currentTimeMillis()
                }
            }
        } else {
            // Every other case resets the others' timer and reports, including self with
            // listStatus 0; a null os is sent as an empty string.
            lastCheckTime = System.currentTimeMillis()
            SytaToReporter.reportOthersMuteStateError(talkStateUserId, linkId, listStatus, os ?: "")
        }
    }

    /**
     * Invalid rooms use the audio talk manager. Otherwise the guest manager is returned if
     * present, or else the guest service's videoStat link state. The result is null when none is
     * available.
     */
    private fun getLiveStream(): FrameSaver? {
        var liveStream: FrameSaver? = null
        if (isInvalidRoom) {
            AudioTalkContext.getInstance()?.let { context ->
                liveStream = context.getTalkManager()
            }
        } else {
            VoiceChatGuestContext.get()?.let { context ->
                val guestManager = context.getGuestManager()
                if (guestManager != null) {
                    return guestManager
                }
            }
            liveStream = GuestEvroNexService.getService()?.videoStat?.linkState
        }
        return liveStream
    }
}
