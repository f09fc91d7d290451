/*
 * Moves an audience member out of an official-channel mic room when the channel's slot ends. On
 * bind it reads the room and its channel info and registers for channel-modify messages. It then
 * starts one timer that fetches the next room a random number of seconds before the end, and
 * another that posts a mock message a minute before the end. The fetch, or the loyal-audience
 * shortcut, fills nextRoomId and prePullRoom and schedules a jump for the next room's start time.
 * A further random delay passes before an ActivityJumpRequest is posted on the event bus. All
 * timers and the request share one CompositeDisposable, which is cleared on release and whenever a
 * modify message resets the end time.
 */
package com.bytedance.android.livesdk.microom

import android.os.Bundle
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.microom.api.MicRoomApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.events.EventBus
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.analytics2.DataFilter
import app.live.message.OfficialChannelModifyMessage
import mic.room.control.AudienceErrorLogConsumer
import mic.room.control.AudienceMockMessageConsumer
import live.room.enter.RoomCache
import live.config.defaults.ServerClock
import app.live.player.state2.PlayStateHolder
import app.network.api.NetworkManager
import app.player.api.PlayerManager
import app.core.ServiceManager
import app.logging.LogUtils
import app.common.util.ToastUtils
import app.live.room3.StreamUrlResolver
import app.live.seat.ActivityJumpRequest
import live.room.core.LiveRoomConfig.LiveRoomConfigBuilder
import app.live.model3.BattleChannel
import app.live.model3.EmptyBattleInfo
import message.type.MessageType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.random.Random

class MicRoomAudienceTimeControlWidget : LiveRecyclableWidget(), OnMessageListener {
    private var currentRoom: Room? = null
    /**
     * Target of the jump, where 0 means there is no next room: realJumpToNextRoom then ends the
     * live room instead of jumping. It is reset on bind and release so a recycled widget starts
     * clean.
     */
    private var nextRoomId: Long = 0L
    /**
     * Room object returned by the next-room request. It is only used when
     * OFFICIAL_CHANNEL_JUMP_OPTIMIZE is on, to start a muted stream and to pass its stream data in
     * the jump bundle.
     */
    private var prePullRoom: Room? = null
    /**
     * Holds every timer and the network request. Clearing it cancels any pending fetch or jump.
     */
    private val disposables = CompositeDisposable()

    override fun onBind(args: Array<Any>) {
        currentRoom = dataCenter.get<Room?>("data_room", null)
        val channelInfo = currentRoom?.officialChannelInfo
        nextRoomId = 0L
        prePullRoom = null

        val messageManager = dataCenter.get<IMessageManager?>("data_message_manager", null)
        // Registered for one message type only; onReleaseData removes the same type and listener
        // pair.
        messageManager?.addMessageListener(
            MessageType.OFFICIAL_CHANNEL_MODIFY_MESSAGE.intType,
            this,
        )

        val service = ServiceManager.getService(IMicRoomService::class.java)
        LogUtils.debug(
            TAG,
            "mic room: load audience widget. isLoyalAudience = ${service?.isLoyalAudience()}",
        )
        LogUtils.debug(
            TAG,
            "mic room: currentRoomId = ${currentRoom?.id}, anchorid: ${currentRoom?.ownerUserId}, " +
                "officialUid:${currentRoom?.officialChannelInfo?.channelUser?.id}, " +
                "backupRoomId: ${currentRoom?.officialChannelInfo?.backupRoomId}",
        )

        // Both schedulers compute from the same endTimestamp. With null channel info, each returns
        // without scheduling anything.
        controlToNextRoom(channelInfo)
        sendMessageBeforeDie(channelInfo)
    }

    override fun onInit(args: Array<Any>) {}

    override fun onReleaseData() {
        // Cancels pending timers first, so a released widget cannot fire a jump or a fetch
        // callback later.
        disposables.clear()
        dataCenter.get<IMessageManager?>("data_message_manager", null)?.removeMessageListener(
            MessageType.OFFICIAL_CHANNEL_MODIFY_MESSAGE.intType,
            this,
        )
        nextRoomId = 0L
        prePullRoom = null
    }

    // Picks the delay of the first member-count step that the current member count does not exceed.
    private fun getMaxJumpDelay(channelInfo: BattleChannel?): Long {
        val delayTimeMap = channelInfo?.delayEnterTime
        // With no member-count table, the maximum random delay is 30 seconds.
        if (delayTimeMap.isNullOrEmpty()) return 30L

        val memberCount = dataCenter.get<Int>("data_member_count") ?: 0
        val sortedKeys = delayTimeMap.keys.sorted()
        // Example: map {100:10, 1000:30, 5000:60} with 800 members gives sorted keys 100, 1000,
        // 5000; the first key at or above 800 is 1000, so the result is 30. With 6000 members no
        // key qualifies and the default of 30 is returned.
        val targetKey = sortedKeys.firstOrNull { memberCount <= it } ?: return 30L

        return delayTimeMap[targetKey] ?: 30L
    }

    private fun controlToNextRoom(channelInfo: BattleChannel?) {
        if (channelInfo == null) return

        // endTimestamp is compared in seconds, so the server clock is divided down from
        // milliseconds.
        val serverTime = ServerClock.currentTimeMillis() / 1000
        val duration = channelInfo.endTimestamp - serverTime

        val maxNextTime = max(1L, channelInfo.maxNextTime) + 30
        // nextInt's upper bound is exclusive. Example: maxNextTime 60 gives an upper bound of 90
        // and a threshold in 30..89. A maxNextTime of 0 or less gives 31, so the threshold is
        // always 30.
        val threshold = Random.nextInt(30, maxNextTime.toInt())

        LogUtils.debug(TAG, "mic room: control to next: duration: $duration, threshold: $threshold")

        // Also covers a negative duration (end already passed). Here the request is made now, but
        // with needDelay true, so the request itself waits a random 0..maxDelay seconds.
        if (duration <= threshold) {
            LogUtils.debug(TAG, "mic room: control to next: duration < threshold")
            requestNextRoom(channelInfo, true)
        } else {
            LogUtils.debug(TAG, "mic room: control to next: duration > threshold")
            // Waits until threshold seconds remain. Example: duration 300 and threshold 45 give a
            // 255 s timer, then the request runs without the extra random delay.
            val disposable = Observable.timer(duration - threshold, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { requestNextRoom(channelInfo, false) },
                    { LogUtils.error(TAG, it.message) },
                )
            disposables.add(disposable)
        }
    }

    private fun jumpToNextRoom(
        channelInfo: BattleChannel,
        needShowToast: Boolean,
    ) {
        val user = ServiceManager.getService(IUserService::class.java)
            .user()
            ?.currentUser

        val isMicRoomHost = ServiceManager.getService(IInteractService::class.java)
            ?.isMicRoomHost(user?.id ?: 0L) == true

        val jumpDelay = if (isMicRoomHost) {
            1L
        } else {
            val maxDelay = getMaxJumpDelay(channelInfo)
            // nextLong's upper bound is exclusive. Example: maxDelay 30 gives 1..29 s; a maxDelay
            // of 0 or 1 gives the range [1,2), so always 1 s, the same as a host.
            Random.nextLong(1L, max(2L, maxDelay))
        }

        LogUtils.debug(TAG, "mic room: scheduleJumpToNextRoom: jump delay = $jumpDelay")

        val disposable = Observable.timer(jumpDelay, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    realJumpToNextRoom(needShowToast)
                },
                { LogUtils.error(TAG, it.message) },
            )
        disposables.add(disposable)
    }

    private fun realJumpToNextRoom(needShowToast: Boolean) {
        LogUtils.debug(TAG, "mic room: realJumpToNextRoom nextRoomId = $nextRoomId")

        // No next room is known, so the current room is ended and no jump request is built.
        if (nextRoomId == 0L) {
            PlayerManager.getCurrentClient()?.getRoomEngine()?.endRoom(
                EndReason.LIVE_END_NO_INTERCEPT(),
                "key_live_end_no_intercept_source",
                "sourceMicNoNextRoom",
            )
            return
        }

        val bundle = Bundle()
        // needShowToast is true only on the loyal-audience path in requestNextRoom, which reuses
        // the current enter parameters from the tracker filter and marks the jump with
        // mic_room_block.
        if (needShowToast) {
            val filter: DataFilter<EventParams> = EventTracker.getInstance().getFilter(EventParams::class.java)!!
            // A missing key becomes an empty string rather than null.
            val enterFromMerge = if (filter.getParams().containsKey("enter_from_merge")) {
                filter.getParams()["enter_from_merge"] as String?
            } else {
                ""
            }
            val enterMethod = if (filter.getParams().containsKey("enter_method")) {
                filter.getParams()["enter_method"] as String?
            } else {
                ""
            }
            bundle.putString("enter_from_merge", enterFromMerge)
            bundle.putString("enter_method", enterMethod)
            bundle.putBoolean("mic_room_block", true)
            ServiceManager.getService(IMicRoomService::class.java)
                ?.setMicRoomJumpType("carousel_to_non_carousel_auto")
        } else {
            bundle.putString("enter_from_merge", "live_detail")
            bundle.putString("enter_method", "carousel")
            bundle.putString("enter_from", "carousel")
            bundle.putString("source", "carousel")

            val interactService = ServiceManager.getService(IInteractService::class.java)
            val currentUser = ServiceManager.getService(IUserService::class.java)
                .user()
                ?.currentUser

            ServiceManager.getService(IMicRoomService::class.java)
                ?.setMicRoomJumpType("carousel_anchor_change_auto")

            if (interactService != null) {
                val interactAudienceService = interactService.interactAudienceService
                if (interactAudienceService != null) {
                    // Only for a current user who is the mic room host and is online does the
                    // player's current position get stored under is_host_auto_apply in the shared
                    // static map.
                    val user = currentUser as? User
                    if (user != null &&
                        interactService.isMicRoomHost(user.id) &&
                        interactAudienceService.isOnlineUser(false, user)
                    ) {
                        IInteractService.micRoomHostStateMap["is_host_auto_apply"] =
                            PlayStateHolder.getInstance().position
                    }
                }
            }
        }

        bundle.putString(
            "mic_room_jump_type",
            ServiceManager.getService(IMicRoomService::class.java)?.micRoomJumpType,
        )
        bundle.putString("action_type", "draw")
        bundle.putBoolean("is_mic_room_refresh", true)

        LogUtils.debug(TAG, "mic room: realJumpToNextRoom post event, next room = $nextRoomId")

        val activityJumpRequest = ActivityJumpRequest(nextRoomId, bundle)
        activityJumpRequest.fromOfficialChannel = true
        activityJumpRequest.jumpSource = "jump_source_mic_room"
        activityJumpRequest.forceJump = true
        activityJumpRequest.source = "sourceJumpToOtherMicRoomAudienceTimeControllerW"

        // Drops any cached entry for the target id before the jump request is posted.
        RoomCache.getInstance().removeRoom(nextRoomId)

        // The show event is logged only on the non-loyal path, with carousel parameters.
        if (!needShowToast) {
            sendShowEventWhenJump()
        }

        // Runs before posting, so the muted pre-pull stream has started and the bundle, which the
        // request holds by reference, carries the pre-pull id and stream data.
        if (LiveSettingKeys.OFFICIAL_CHANNEL_JUMP_OPTIMIZE.value) {
            addPrePullRoom()
            addPrePullRoomInfo(bundle)
        }

        // The data-center flag is set before the request is posted on the bus.
        dataCenter.put("cmd_mic_room_jump", true)
        EventBus.getInstance().post(activityJumpRequest)
    }

    private fun requestNextRoom(
        info: BattleChannel,
        needDelay: Boolean,
    ) {
        val service = ServiceManager.getService(IMicRoomService::class.java)
        val userId = ServiceManager.getService(IUserService::class.java)
            .user()
            .currentUserId

        val isMicRoomHost = ServiceManager.getService(IInteractService::class.java)
            .isMicRoomHost(userId)

        // If currentRoom is null, both sides are null and this is true, so the loyal-audience
        // shortcut below is skipped.
        val isBackupRoom = currentRoom?.officialChannelInfo?.backupRoomId == currentRoom?.id

        LogUtils.debug(
            TAG,
            "mic room: requestNextRoom: isLoyalAudience = ${service?.isLoyalAudience()}, isHost = $isMicRoomHost",
        )

        // A loyal, non-host audience member outside the backup room stays on the current room id.
        // The jump is scheduled for the channel end, and no request is made.
        if (service != null && service.isLoyalAudience() && !isMicRoomHost && !isBackupRoom) {
            nextRoomId = currentRoom?.id ?: 0L
            scheduleJumpToNextRoom(info.endTimestamp - ServerClock.currentTimeMillis() / 1000, info, true)
            return
        }

        val api = NetworkManager
            .getInstance()
            .getService(MicRoomApi::class.java)

        // The request passes the channel user's id and the current anchor's id, or 0 when there is
        // no room.
        val requestObservable = api.getNextRoomData(
            info.channelUser.id,
            currentRoom?.ownerUserId ?: 0L,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val finalObservable = if (needDelay) {
            val maxDelay = getMaxJumpDelay(info)
            // Example: maxDelay 30 delays the response by 0..29 s; a maxDelay of 0 or 1 gives the
            // range [0,1), so no delay.
            val delayTime = Random.nextLong(0L, max(1L, maxDelay))
            requestObservable.delay(delayTime, TimeUnit.SECONDS)
        } else {
            requestObservable
        }

        val disposable = finalObservable.subscribe(
            { response ->
                nextRoomId = response?.data?.roomId ?: (currentRoom?.officialChannelInfo?.backupRoomId ?: 0L)
                prePullRoom = response.data.room

                // A zero start time from the server falls back to the channel's end time.
                val startTime: Long = response.data?.startTime?.takeIf { it != 0L } ?: info.endTimestamp

                LogUtils.debug(
                    TAG,
                    "mic room: requestNextRoom: data start: ${response.data?.startTime}, info end: ${info.endTimestamp}",
                )
                LogUtils.debug(
                    TAG,
                    "mic room: requestNextRoom: next room: ${response.data?.roomId}, current room: ${currentRoom?.id}}",
                )
                LogUtils.debug(
                    TAG,
                    "mic room: requestNextRoom: pull stream optimize: ${LiveSettingKeys.OFFICIAL_CHANNEL_JUMP_OPTIMIZE.value}, real room id: ${response.data?.room?.idStr}",
                )
                LogUtils.debug(
                    TAG,
                    "mic room: requestNextRoom: real room stream url id: ${response.data?.room?.streamUrl?.id}",
                )

                // Example: start 1000 with server time 940 gives a 60 s wait. A start in the past
                // gives 0 or less, so the jump path runs at once.
                val delaySeconds = startTime - ServerClock.currentTimeMillis() / 1000
                scheduleJumpToNextRoom(
                    duration = delaySeconds,
                    channelInfo = info,
                    needShowToast = false,
                )
            },
            { throwable ->
                LogUtils.error(
                    TAG,
                    "mic room: request next room failed. use backup id. msg = ${throwable.message}",
                )
                // On failure, the backup room is the target and the jump waits for the channel end
                // instead of a start time.
                nextRoomId = currentRoom?.officialChannelInfo?.backupRoomId ?: 0L
                val endTimeSeconds = info.endTimestamp - ServerClock.currentTimeMillis() / 1000

                LogUtils.debug(
                    TAG,
                    "mic room: requestNextRoom: next room: $nextRoomId, current room: ${currentRoom?.id}}",
                )

                scheduleJumpToNextRoom(
                    duration = endTimeSeconds,
                    channelInfo = info,
                    needShowToast = false,
                )
            },
        )
        disposables.add(disposable)
    }

    /**
     * Waits duration seconds and then calls jumpToNextRoom, which adds its own random delay before
     * the real jump.
     */
    private fun scheduleJumpToNextRoom(
        duration: Long,
        channelInfo: BattleChannel,
        needShowToast: Boolean,
    ) {
        // Orientation is read when the jump is scheduled, not when the timer fires. The landscape
        // toast depends only on this value, not on needShowToast.
        val isPortrait: Boolean = dataCenter.get("data_is_portrait", true)
        LogUtils.debug(TAG, "mic room: scheduleJumpToNextRoom: duration = $duration")

        // An overdue jump proceeds immediately and shows no toast.
        if (duration <= 0) {
            jumpToNextRoom(channelInfo, needShowToast)
            return
        }

        val disposable = Observable.timer(duration, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    jumpToNextRoom(channelInfo, needShowToast)
                    if (!isPortrait) {
                        ToastUtils.showResToast(R.string.garvinia_mic_room_official_jump)
                    }
                },
                { LogUtils.error(TAG, it.message) },
            )
        disposables.add(disposable)
    }

    private fun addPrePullRoom() {
        val roomToPull = prePullRoom ?: return
        // Skips a room with id 0, or one whose id equals the channel user's id.
        if (roomToPull.id == 0L || roomToPull.id == roomToPull.officialChannelInfo?.channelUser?.id) {
            return
        }
        LogUtils.debug(TAG, "mic room: start pre pull stream player")

        // If no player client exists for that room, nothing is pre-pulled.
        val prePullClient = PlayerManager.getClientByRoom(roomToPull.id) ?: return

        val config = LiveRoomConfigBuilder()
            .setData(roomToPull.multiStreamData)
            .setStreamType(roomToPull.streamType)
            .setResolution(StreamUrlResolver.getRoomStreamKey(roomToPull))
            .build()

        // Streams with the room's multi-stream data, stream type and resolution key, then mutes so
        // the pre-pulled stream stays silent.
        prePullClient.stream(config, null)
        prePullClient.mute()
    }

    private fun addPrePullRoomInfo(bundle: Bundle) {
        if (prePullRoom == null) return
        val prePullRoomId = prePullRoom?.id ?: 0L
        // Room id 0 adds nothing to the bundle.
        if (prePullRoomId != 0L) {
            LogUtils.debug(TAG, "mic room: put pre pull stream data")
            bundle.putLong("mic_room_pre_pull_room_id", prePullRoomId)
            bundle.putString("live.intent.extra.PULL_STREAM_DATA", prePullRoom?.multiStreamData)
        }
    }

    private fun sendShowEventWhenJump() {
        val param = LinkedHashMap<String, String>()
        param["room_id"] = nextRoomId.toString()
        param["enter_from_merge"] = "live_detail"
        param["enter_method"] = "carousel"
        param["action_type"] = "draw"
        param["room_type"] = "carousel"
        param["user_type"] = "carousel_audience"
        // Long?.toString() yields the text "null" when there is no backup room id.
        param["carousel_room_id"] = currentRoom?.officialChannelInfo?.backupRoomId.toString()

        EventTracker.getInstance().sendLog("livesdk_live_show", param, EmptyBattleInfo::class.java)
    }

    // Fires one minute before the channel ends.
    private fun sendMessageBeforeDie(channelInfo: BattleChannel?) {
        if (channelInfo == null) return

        val messageManager = dataCenter.get<IMessageManager?>("data_message_manager", null)
        val serverTime = ServerClock.currentTimeMillis() / 1000
        // Example: end 10000 with server time 9700 gives a 240 s timer. Inside the last minute, or
        // after the end, nothing is posted.
        val duration = channelInfo.endTimestamp - serverTime - 60

        LogUtils.debug(TAG, "mic room: send message duration = $duration")

        if (duration <= 0) return

        val disposable = Observable.timer(duration, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AudienceMockMessageConsumer(messageManager),
                AudienceErrorLogConsumer.instance,
            )
        disposables.add(disposable)
    }

    override fun onMessage(message: IMessage) {
        if (message !is OfficialChannelModifyMessage) return

        LogUtils.debug(TAG, "mic room: receive OChannelModifyMessage")

        // Updates the shared channel info in place, so later reads of endTimestamp see the new
        // value. If there is no channel info, nothing changes and controlToNextRoom returns at
        // once.
        currentRoom?.officialChannelInfo?.endTimestamp = message.endTimestamp
        // Cancels every pending timer and request, including the pre-end message timer. Only the
        // next-room control is started again here.
        disposables.clear()
        controlToNextRoom(currentRoom?.officialChannelInfo)
    }

    companion object {
        val TAG = "MicRoomAudienceTimeControlWidget"
    }
}
