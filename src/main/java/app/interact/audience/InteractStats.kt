/*
 * Collects timing and context for interactive RTC sessions and turns them into report events.
 * startStreamingStats stamps the join start time, clears the other stamps and arms the two
 * first-frame pending flags. The decode, render and join callbacks then stamp their own times.
 * Every report builds a JSONObject with its own keys and passes it through fillCommonParams, which
 * adds channel, room, rival and timing fields from LinkCrossRoomDataHolder and the current room,
 * plus PkStats fields on the PK channel. All state lives in one shared instance, so stamps from
 * one session stay until the next start call clears them.
 */
package app.interact.audience

import app.core.ServiceLocator
import live.base.robust.link.LinkCrossRoomDataHolder
import app.monitor.EventReporter
import app.monitor.EventReporter.EventChannel
import app.monitor.JsonPutUtils
import app.perf.PerfReporter
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import org.json.JSONObject

/**
 * Interact数据统计模块
 */
class InteractStats : JsonPutUtils() {
    // 频道加入成功时间
    @JvmField
    var joinChannelSuccessTime: Long = 0L

    // 开始加入频道时间
    @JvmField
    var startJoinChannelTime: Long = 0L

    // 首帧视频时间
    @JvmField
    var firstVideoTime: Long = 0L

    // 首帧渲染时间
    @JvmField
    var firstFrameRenderTime: Long = 0L

    /**
     * Armed by startStreamingStats and cleared once the first decoded frame is handled, so only
     * that first decode is checked against the time limit; later decodes go straight to
     * reportRtcCallback with isPkToMulti set to true.
     */
    @JvmField
    var firstVideoPending: Boolean = false

    /**
     * Same role as firstVideoPending, but for the first rendered frame handled by
     * onFirstRemoteVideoFrameRendered.
     */
    @JvmField
    var firstFramePending: Boolean = false

    companion object {
        private var instance: InteractStats? = null

        @JvmStatic
        fun getInstance(): InteractStats {
            // The instance is created on the first getInstance call and kept from then on; nothing
            // in this class clears it.
            if (instance == null) {
                instance = InteractStats()
            }
            return instance!!
        }
    }

    /**
     * 填充公共参数
     */
    fun fillCommonParams(json: JSONObject, eventModule: EventChannel) {
        // PK-specific fields are added only for the PK channel, before this method writes its own
        // keys.
        if (eventModule == EventChannel.PK) {
            PkStats.instance.fillCommonParams(json)
        }

        val holder = LinkCrossRoomDataHolder.getInstance()

        // channel_id and event_session_id both carry the same holder channel id.
        putString(json, "channel_id", holder.channelId.toString())
        putString(json, "event_session_id", holder.channelId.toString())

        val room = ServiceLocator.getService(IRoomService::class.java).getCurrentRoom()
        // Without a valid current room, room_id and anchor_id are left out of the JSON entirely
        // rather than written as zero.
        val validRoom = if (Room.isValid(room)) room else null

        validRoom?.let {
            putString(
                json,
                "room_id",
                if (Room.isValid(room)) it.getIdStr() else "0"
            )
            putLong(
                json,
                "anchor_id",
                if (Room.isValid(room)) it.ownerUserId else 0L
            )
        }

        // Rival fields are written only when a rival room exists, and set_to_user_id only when
        // that room also has an owner.
        holder.rivalRoom?.let {
            putLong(json, "to_room_id", it.id)
            if (it.owner != null) {
                putString(json, "set_to_user_id", it.owner.secUid)
            }
        }

        // Booleans are sent as 1 or 0 longs.
        putLong(json, "is_client_mixstream", if (holder.isClientMixStream) 1 else 0)
        putLong(json, "vendor", holder.vendor.toLong())

        // 时间统计
        putLong(json, "interact_first_video_time_interval", firstVideoTime)
        // These are raw System.currentTimeMillis stamps, or 0 if not stamped since the last
        // startStreamingStats; no subtraction is done here.
        putLong(json, "interact_first_frame_render_interval", firstFrameRenderTime)
        putLong(json, "interact_start_join_channel_time_interval", startJoinChannelTime)
        putLong(json, "interact_join_channel_success_time_interval", joinChannelSuccessTime)
        putLong(json, "interact_did_leave_channel_time_interval", didLeaveChannelTime)
    }

    fun reportSessionRenderEnabled(eventModule: EventChannel, enable: Boolean) {
        // The blacklist is checked against the fixed API name, so this event can be switched off
        // like any other SDK API call.
        if (InteractReporter.isBlacklisted("enable_remote_session_render")) {
            return
        }

        val json = JSONObject()
        // The enable flag is sent as the string "1" or "0". It shares its event name with
        // reportSdkApiCall and differs only by this key.
        putString(json, "enable", if (enable) "1" else "0")
        putString(json, "sdk_api_name", "enable_remote_session_render")
        fillCommonParams(json, eventModule)

        EventReporter.report(
            "garvinia_interact_sdk_api_call", eventModule,
            EventReporter.EventType.SDK_INTERFACE_CALL, json
        )
    }

    /**
     * 首帧视频解码
     */
    fun onFirstRemoteVideoDecoded(eventModule: EventChannel) {
        // The time is stamped before the pending check, so every decode overwrites firstVideoTime,
        // even after the first frame was handled.
        firstVideoTime = System.currentTimeMillis()

        if (!firstVideoPending) {
            reportRtcCallback(eventModule, "first_remote_video_decoded_of_uid", true)
            return
        }

        // For example, a start time of 1000 and a decode at 3500 give 2500 ms. With a setting of
        // 3000 this branch reports normally and disarms the flag, while a decode at 4500 (3500 ms)
        // falls through to the error report. A start time of 0 also falls through.
        if (firstVideoTime != 0L &&
            startJoinChannelTime != 0L &&
            (firstVideoTime - startJoinChannelTime) <= (LiveSettingKeys.LIVE_PK_FIRST_FRAME_LOG_TIME.value as Number).toLong()
        ) {
            reportRtcCallback(eventModule, "first_remote_video_decoded_of_uid", false)
            firstVideoPending = false
            return
        }

        // Everything else reaches here: a late first frame or a missing start time while the
        // first frame is still pending.
        val errorParams = HashMap<String, Any?>()
        // The PK reply times come from the shared PkStats instance and are sent as strings.
        errorParams.put("pkReplyTime", "${PkStats.instance.pkReplyTime}")
        errorParams.put("pkReceiveReplyTime", "${PkStats.instance.pkReceiveReplyTime}")
        errorParams.put("startRtcTimeInterval", startJoinChannelTime.toString())
        errorParams.put("firstVideoTimeInterval", firstVideoTime.toString())

        InteractStatReporter.report(
            "pk_first_frame_log_time_error",
            errorParams,
            LinkCrossRoomDataHolder.getInstance()
        )
        // The flag is cleared on this path too, so the error report fires at most once per
        // startStreamingStats.
        firstVideoPending = false
        // The perf entries are formatted with an ms suffix. For example, a decode at 5000 with
        // pkReceiveReplyTime 2000 gives "3000ms". An unstamped PK time is 0, so the raw decode
        // timestamp is sent.
        val perfReporter = PerfReporter.isEnabled()
        if (perfReporter) {
            PerfReporter.getInstance()
                .addData(
                    "data_inviter_established_time",
                    "${firstVideoTime - PkStats.instance.pkReceiveReplyTime}ms"
                )
                .addData(
                    "data_invitee_established_time",
                    "${firstVideoTime - PkStats.instance.pkReplyTime}ms"
                )
        }
    }

    /**
     * 首帧视频渲染
     */
    fun onFirstRemoteVideoFrameRendered(eventModule: EventChannel) {
        // Stamped before the pending check, like the decode callback, so each render overwrites
        // firstFrameRenderTime.
        firstFrameRenderTime = System.currentTimeMillis()

        if (!firstFramePending) {
            reportRtcCallback(eventModule, "first_remote_video_frame_render", true)
            return
        }

        // The render time is measured against the same start time and the same setting as the
        // decode path.
        if (firstFrameRenderTime != 0L &&
            startJoinChannelTime != 0L &&
            (firstFrameRenderTime - startJoinChannelTime) <= (LiveSettingKeys.LIVE_PK_FIRST_FRAME_LOG_TIME.value as Number).toLong()
        ) {
            reportRtcCallback(eventModule, "first_remote_video_frame_render", false)
            firstFramePending = false
            return
        }

        val errorParams = HashMap<String, Any?>()
        errorParams.put("pkReplyTime", "${PkStats.instance.pkReplyTime}")
        errorParams.put("pkReceiveReplyTime", "${PkStats.instance.pkReceiveReplyTime}")
        errorParams.put("startRtcTimeInterval", startJoinChannelTime.toString())
        // The render time goes under the key firstVideoTimeInterval, so decode and render error
        // reports have the same shape.
        errorParams.put("firstVideoTimeInterval", firstFrameRenderTime.toString())
        InteractStatReporter.report(
            "pk_first_frame_log_time_error",
            errorParams,
            LinkCrossRoomDataHolder.getInstance()
        )
        // Disarming here keeps later renders on the normal callback path.
        firstFramePending = false
        val perfReporter = PerfReporter.isEnabled()
        if (perfReporter) {
            PerfReporter.getInstance()
                .addData(
                    "data_inviter_established_time",
                    "${firstVideoTime - PkStats.instance.pkReceiveReplyTime}ms"
                )
                .addData(
                    "data_invitee_established_time",
                    "${firstVideoTime - PkStats.instance.pkReplyTime}ms"
                )
        }
    }

    /**
     * 上报SDK API调用
     */
    fun reportSdkApiCall(eventModule: EventChannel, sdkApiName: String?) {
        // The name is checked as passed; a null name is handed to isBlacklisted unchanged.
        if (InteractReporter.isBlacklisted(sdkApiName)) {
            return
        }

        val json = JSONObject()
        putString(json, "sdk_api_name", sdkApiName)
        fillCommonParams(json, eventModule)

        EventReporter.report(
            "garvinia_interact_sdk_api_call", eventModule,
            EventReporter.EventType.SDK_INTERFACE_CALL, json
        )
    }

    /**
     * 上报RTC回调
     */
    fun reportRtcCallback(
        eventModule: EventChannel,
        rtcCallBackName: String?,
        isPkToMulti: Boolean = false
    ) {
        // Blacklisting is by callback name, so a blocked name also silences the first-frame
        // reports that route through here.
        if (InteractReporter.isBlacklisted(rtcCallBackName)) {
            return
        }

        val json = JSONObject()
        putString(json, "rtc_callback_name", rtcCallBackName)
        // The flag is sent as an int, 1 or 0.
        putInt(json, "is_pk_to_multi", if (isPkToMulti) 1 else 0)
        fillCommonParams(json, eventModule)

        EventReporter.report(
            "garvinia_interact_sdk_callback", eventModule,
            EventReporter.EventType.SDK_INTERFACE_CALL, json
        )
    }

    /**
     * 开始Interact流
     */
    fun startStreamingStats(eventModule: EventChannel) {
        // Starts a new measurement. The join start time is stamped, both pending flags are armed,
        // and the other stamps are zeroed, so fillCommonParams sends 0 for them until the new
        // session stamps them.
        startJoinChannelTime = System.currentTimeMillis()
        firstVideoPending = true
        firstFramePending = true
        firstVideoTime = 0L
        firstFrameRenderTime = 0L
        joinChannelSuccessTime = 0L
        firstVideoTime = 0L
        didLeaveChannelTime = 0L

        // Reported with the default isPkToMulti of false, after the reset, so the event carries
        // the new start time.
        reportRtcCallback(eventModule, "start_interact_streaming")
    }

    // 离开频道时间
    @JvmField
    var didLeaveChannelTime: Long = 0L

    /** The RTC interact session id of the current PK, as the RTC engine reported it. */
    @JvmField
    var pkInteractId: String? = null

    /** Keeps the interact session id the RTC engine reported for the PK. */
    fun setPkId(interactId: String?) {
        pkInteractId = interactId
    }

    /**
     * 加入频道成功: the join time is kept and the callback reported.
     */
    fun joinChannelSuccess(eventModule: EventChannel) {
        // The time is stamped before reporting, so this event's common params already include the
        // new join time.
        joinChannelSuccessTime = System.currentTimeMillis()
        reportRtcCallback(eventModule, "join_channel_success")
    }
}
