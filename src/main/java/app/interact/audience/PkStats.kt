/*
 * Holds timestamps, flags and context for one PK and attaches them to PK report events. Callers
 * stamp times through reset and the mark methods or by setting the public fields. Each report
 * method builds a JSONObject with its own keys; fillCommonParams then adds room, rival, score and
 * timing fields read from LinkCrossRoomDataHolder, the room service and the user service. Server
 * API outcomes funnel into reportServerApiCall, which records code 0 for success and the
 * exception's code or 1 for failure. One eagerly created instance is shared, and InteractStats
 * reads its reply times and common fields.
 */
package app.interact.audience

import app.core.ServiceLocator
import app.loading.ApiException as ApiException2
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.message.BaseMessage
import app.monitor.EventReporter
import app.monitor.EventReporter.EventChannel
import app.monitor.JsonPutUtils
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import org.json.JSONObject

/**
 * PK数据统计模块
 * 负责记录各个事件时间戳和上报数据
 */
class PkStats : JsonPutUtils() {
    /**
     * Sent as the string "1" or "0". reset leaves this and pushStreamInAdvance unchanged, so both
     * carry over from one PK to the next.
     */
    @JvmField
    var joinChannelInAdvance: Boolean = false

    @JvmField
    var pushStreamInAdvance: Boolean = false

    @JvmField
    var removeBusinessJoinChannel: Boolean = false

    // PK邀请
    @JvmField
    var pkInviteTime: Long = 0L

    // 收到PK邀请
    @JvmField
    var pkReceiveInviteTime: Long = 0L

    // 回复PK邀请
    @JvmField
    var pkReplyTime: Long = 0L

    // 收到PK邀请回复
    @JvmField
    var pkReceiveReplyTime: Long = 0L

    // 服务器加入频道
    @JvmField
    var pkServerJoinChannelTime: Long = 0L

    // 积分条加载时间
    @JvmField
    var pkScoreBarLoadTime: Long = 0L

    /**
     * Sent with putInt; reset sets it back to 0.
     */
    @JvmField
    var battleType: Int = 0

    companion object {
        /**
         * Created when the class is first loaded rather than on first use.
         */
        @JvmField
        val instance: PkStats = PkStats()

        /** The PK's RTC channel was joined: set when the rival's SEI confirms the link. */
        @JvmField
        var channelJoined: Boolean = false
    }

    /**
     * 填充公共参数
     */
    fun fillCommonParams(json: JSONObject) {
        val holder = LinkCrossRoomDataHolder.getInstance()

        putString(json, "channel_id", holder.channelId.toString())
        putString(json, "event_session_id", holder.channelId.toString())

        val room = ServiceLocator.getService(IRoomService::class.java).getCurrentRoom()
        val validRoom = if (Room.isValid(room)) room else null

        // When no valid current room exists, room_id and anchor_id are omitted.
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

        holder.rivalRoom?.let {
            putLong(json, "to_room_id", it.id)
            if (it.owner != null) {
                putString(json, "set_to_user_id", it.owner.secUid)
            }
        }

        putLong(json, "match_type", holder.matchType.toLong())
        putLong(json, "is_client_mixstream", if (holder.isClientMixStream) 1 else 0)
        // Set to 1 when the holder lists any muted interact id, otherwise 0.
        putLong(json, "disable_opposite_mic", if (holder.mutedInteractIds.isNotEmpty()) 1 else 0)
        putLong(json, "pk_id", holder.pkId)
        putString(json, "invitee_list", holder.inviteeList)
        putLong(json, "invitee_id", holder.guestUserId)
        // inviter_id is always the current user's id, read from the user service.
        putLong(json, "inviter_id", ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId())
        // Scores are read with a default of 0, cast to Number and truncated to Int before
        // widening, so 12.7 is sent as 12.
        putLong(json, "left_score", (holder.get("data_pk_anchor_score", 0) as Number).toInt().toLong())
        putLong(json, "right_score", (holder.get("data_pk_guest_score", 0) as Number).toInt().toLong())
        putLong(json, "is_oncemore", if (holder.isOncemore) 1 else 0)
        putLong(json, "vendor", holder.vendor.toLong())
        putLong(json, "is_transform", if (holder.isTransform) 1 else 0)

        // 时间统计
        putLong(json, "pk_invite_time_interval", pkInviteTime)
        // All PK times are raw epoch milliseconds, 0 when unset. After reset, pkReceiveInviteTime
        // is the only one that is non-zero.
        putLong(json, "pk_receive_invite_time_interval", pkReceiveInviteTime)
        putLong(json, "pk_reply_time_interval", pkReplyTime)
        putLong(json, "pk_reveive_reply_interval", pkReceiveReplyTime)
        putLong(json, "pk_server_join_channel_time_interval", pkServerJoinChannelTime)
        // The advance flags are sent as strings, unlike the long-encoded flags above.
        putString(json, "join_channel_in_advance", if (joinChannelInAdvance) "1" else "0")
        putString(json, "push_stream_in_advance", if (pushStreamInAdvance) "1" else "0")
        putString(
            json, "remove_business_join_channel",
            if (removeBusinessJoinChannel) "1" else "0"
        )
        putLong(json, "pk_score_bar_load_time_interval", pkScoreBarLoadTime)
        putInt(json, "battle_type", battleType)
    }

    /**
     * Blacklisting is by API name. The code and message are passed to EventReporter positionally,
     * with two null arguments between them and the JSON.
     */
    fun reportServerApiCall(apiName: String?, errorCode: Int, errorMsg: String?, costTime: Long) {
        if (InteractReporter.isBlacklisted(apiName)) {
            return
        }

        val json = JSONObject()
        fillCommonParams(json)
        putLong(json, "duration", costTime)
        putString(json, "server_api_name", apiName)

        EventReporter.report(
            "garvinia_pk_server_api_call", EventChannel.PK,
            EventReporter.EventType.SERVER_API_CALL, errorCode.toLong(), errorMsg, null, null, json
        )
    }

    /**
     * 上报API错误
     */
    fun reportServerApiError(apiPath: String, throwable: Throwable, costTime: Long) {
        if (throwable is ApiException2) {
            // An ApiException2 supplies its own code and message, with a null message sent as "".
            // Any other throwable is sent with code 1 and its toString text.
            reportServerApiCall(apiPath, throwable.getErrorCode(), throwable.getErrorMsg() ?: "", costTime)
        } else {
            reportServerApiCall(apiPath, 1, throwable.toString(), costTime)
        }
    }

    /**
     * 上报API成功
     */
    fun reportServerApiSuccess(apiPath: String, costTime: Long) {
        // Success is recorded as code 0 with an empty message.
        reportServerApiCall(apiPath, 0, "", costTime)
    }

    /**
     * 上报业务API调用
     */
    fun reportBusinessApiCall(apiName: String?) {
        // Unlike the server and RTC reports, business API calls are not checked against the
        // blacklist.
        val json = JSONObject()
        putString(json, "business_api_name", apiName)
        fillCommonParams(json)

        EventReporter.report(
            "garvinia_pk_business_api_call", EventChannel.PK,
            EventReporter.EventType.BUSSINESS_API_CALL, json
        )
    }

    /**
     * 上报业务API调用(带来源)
     */
    fun reportBusinessApiCall(apiName: String?, source: String?) {
        val json = JSONObject()
        putString(json, "business_api_name", apiName)
        putString(json, "request_source", source)
        fillCommonParams(json)

        EventReporter.report(
            "garvinia_pk_business_api_call", EventChannel.PK,
            EventReporter.EventType.BUSSINESS_API_CALL, json
        )
    }

    /**
     * 上报服务端消息接收
     */
    fun reportServerMessage(baseMessage: BaseMessage, inChannelId: Long, inSysCode: Int, receiveTime: Long) {
        // Blacklisting applies only when the header and its name are non-null; a message without a
        // header is still reported, without the header fields.
        val header = baseMessage.getBaseMessage()
        // A message without a header or a type name is still reported, just without the header
        // fields.
        if (header != null && header.messageType != null &&
            InteractReporter.isBlacklisted(header.messageType)
        ) {
            return
        }

        val json = JSONObject()
        // The numeric system code passed in is what server_message_type carries, not the header's
        // type name.
        putLong(json, "server_message_type", inSysCode.toLong())
        if (header != null) {
            putLong(json, "server_message_id", header.messageId)
            putLong(json, "server_message_fetch_time", header.serverTime)
        }
        putLong(json, "server_message_process_time", receiveTime)
        // Without a header, the log id and the name are passed to putString as null.
        putString(json, "server_message_log_id", header?.logId)
        putLong(json, "server_message_channel_id", inChannelId)
        putString(json, "server_message_name", header?.messageType)
        fillCommonParams(json)

        EventReporter.report(
            "garvinia_pk_server_message_receive", EventChannel.PK,
            EventReporter.EventType.MESSAGE_RECEIVED, json
        )
    }

    /**
     * 标记服务器加入频道时间
     */
    fun markServerJoinChannelTime() {
        // Only stamps the time; nothing is reported until a later report call includes it.
        pkServerJoinChannelTime = System.currentTimeMillis()
    }

    /**
     * 重置所有时间, 并记录收到PK邀请的时间
     */
    fun reset() {
        // Clears the per-PK times and flags, including the shared channelJoined, then stamps
        // pkReceiveInviteTime last so it survives the clear. pkInviteTime stays 0.
        pkInviteTime = 0L
        pkReceiveInviteTime = 0L
        pkReplyTime = 0L
        pkReceiveReplyTime = 0L
        pkServerJoinChannelTime = 0L
        pkScoreBarLoadTime = 0L
        battleType = 0
        removeBusinessJoinChannel = false
        channelJoined = false
        pkReceiveInviteTime = System.currentTimeMillis()
    }

    fun markReplyTime() {
        // Read by InteractStats' first-frame error and perf reports.
        pkReplyTime = System.currentTimeMillis()
    }

    fun markReceiveReplyTime() {
        // Read by InteractStats' first-frame error and perf reports.
        pkReceiveReplyTime = System.currentTimeMillis()
    }
}
