/*
 * Builds JSON payloads for interaction telemetry and hands them to EventReporter. It covers server
 * API calls, link replies and received linker messages. The report paths check an API path or
 * message type against the INTERACT_FULLLINK_POINT_BLACKLIST setting and return without reporting
 * on a match. Payloads are completed by addCommonParams, which merges PK statistics, cross-room
 * channel data from LinkCrossRoomDataHolder, the current and rival rooms and the current user id
 * into the same JSONObject. reportApiError, reportApiSuccess and reportApiRequest only map their
 * inputs to a code and message, then call reportServerApi.
 */
package app.interact.audience

import app.core.ServiceManager
import app.loading.ApiException as ApiException2
import app.linker.model.LinkInvite
import app.live.message.LinkerMessage
import app.live.message.BaseMessage
import app.monitor.EventReporter
import app.monitor.JsonPutUtils
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.base.robust.link.LinkCrossRoomDataHolder
import org.json.JSONObject

/**
 * Stateless singleton that inherits the putString, putLong and putInt helpers it uses to write
 * typed values into a JSONObject.
 */
object InteractReporter : JsonPutUtils() {

    /**
     * 添加公共参数
     */
    fun addCommonParams(extra: JSONObject, eventModule: EventReporter.EventChannel) {
        // PK statistics are filled in only for the PK channel, and before the shared fields below,
        // so other channels carry none of them.
        if (eventModule == EventReporter.EventChannel.PK) {
            PkStats.instance.fillCommonParams(extra)
        }
        val dataHolder = LinkCrossRoomDataHolder.getInstance()
        // channel_id and event_session_id both carry the same channel id from the data holder,
        // written as a string.
        putString(extra, "channel_id", dataHolder.channelId.toString())
        putString(extra, "event_session_id", dataHolder.channelId.toString())
        var room: Room? = null
        val roomService =
            ServiceManager.getService<IRoomService>(IRoomService::class.java)
        val currentRoom = roomService.getCurrentRoom()
        // room_id and anchor_id are written only when the current room passes Room.isValid;
        // otherwise both keys are left out of the payload.
        if (Room.isValid(currentRoom)) {
            room = currentRoom
        }
        if (room != null) {
            putString(
                extra,
                "room_id",
                if (Room.isValid(room)) room!!.getIdStr() else "0"
            )
            putLong(
                extra,
                "anchor_id",
                if (Room.isValid(room)) room!!.getOwnerUserId() else 0L
            )
        }
        val targetRoom = dataHolder.rivalRoom
        // Rival-room fields are added only while a rival room is held, and set_to_user_id also
        // needs that room to have an owner.
        if (targetRoom != null) {
            putLong(extra, "to_room_id", targetRoom.getId())
            if (dataHolder.rivalRoom.getOwner() != null) {
                putString(extra, "set_to_user_id", dataHolder.rivalRoom.getOwner().secUid)
            }
        }
        // The boolean is written as a long flag, 1 for client-side mix stream and 0 otherwise.
        putLong(
            extra,
            "is_client_mixstream",
            (if (dataHolder.isClientMixStream) 1 else 0).toLong()
        )
        val userService =
            ServiceManager.getService<IUserService>(IUserService::class.java)
        // inviter_id is always the id of the user currently signed in, taken from IUserService.
        putLong(extra, "inviter_id", userService.user().getCurrentUserId())
        putLong(extra, "vendor", dataHolder.vendor)
    }

    /**
     * 是否被屏蔽
     *
     * @param tag   API路径
     * @return 是否被屏蔽
     */
    fun isBlacklisted(tag: String?): Boolean {

        // Exact membership test against the configured blacklist; a match suppresses reporting for
        // that API path or message type.
        val pointBlacklist =
            LiveSettingKeys.INTERACT_FULLLINK_POINT_BLACKLIST.value.contains(tag)
        return pointBlacklist
    }

    /**
     * 上报服务器API
     *
     * @param event         事件
     * @param apiPath       API路径
     * @param code          错误码
     * @param msg           消息
     * @param duration      耗时
     * @param requestType   请求类型, 小于0时不上报
     */
    fun reportServerApi(event: EventReporter.EventChannel, apiPath: String, code: Int, msg: String, duration: Long, requestType: Int = -1) {
        // Blacklisted paths return before any service lookup or JSON work is done.
        if (isBlacklisted(apiPath)) return
        val json = JSONObject()
        addCommonParams(json, event)
        putLong(json, "duration", duration)
        putString(json, "server_api_name", apiPath)
        // Only for this invite path, is_pk_to_multi records 1 when IInteractService reports scene
        // 1 and 0 for any other scene.
        if (apiPath == "sytato/invite/") {
            if ((ServiceManager.getService<IInteractService>(IInteractService::class.java) as IInteractService).getCurrentScene() == 1) {
                putInt(json, "is_pk_to_multi", 1)
            } else {
                putInt(json, "is_pk_to_multi", 0)
            }
        }
        // With the default of -1 the key is omitted; for example, reportApiRequest with
        // requestType 2 adds request_type 2, while reportApiSuccess adds nothing.
        if (requestType >= 0) {
            putInt(json, "request_type", requestType)
        }
        // Success and failure share this event name and type and are told apart by code, which the
        // success wrappers set to 0.
        EventReporter.report(
            "garvinia_interact_server_api_call",
            event,
            EventReporter.EventType.SERVER_API_CALL,
            code,
            msg,
            null,
            null,
            json
        )
    }

    /**
     * 上报请求API错误
     */
    fun reportApiError(eventModule: EventReporter.EventChannel, apiPath: String, throwable: Throwable?, duration: Long) {
        // ApiException2 supplies the server's own code and message, with a null message sent as an
        // empty string; any other throwable, including null, is reported with code 1 and its
        // toString text.
        if (throwable is ApiException2) {
            val errorCode: Int = throwable.errorCode
            val errorMsg: String? = throwable.errorMsg
            reportServerApi(eventModule, apiPath, errorCode, if (errorMsg == null) "" else errorMsg, duration)
        } else {
            reportServerApi(
                eventModule,
                apiPath,
                1,
                throwable.toString(),
                duration
            )
        }
    }

    /**
     * 上报请求API成功
     */
    fun reportApiSuccess(eventModule: EventReporter.EventChannel, apiPath: String, duration: Long) {
        reportServerApi(eventModule, apiPath, 0, "", duration)
    }

    /**
     * 上报请求API成功, 附带请求类型
     */
    fun reportApiRequest(eventModule: EventReporter.EventChannel, apiPath: String, duration: Long, requestType: Int) {
        reportServerApi(eventModule, apiPath, 0, "", duration, requestType)
    }

    /**
     * 上报消息收到
     */
    fun reportMessageReceived(
        eventModule: EventReporter.EventChannel,
        baseMessage: BaseMessage,
        sendTime: Long,
        fetchTime: Int,
        processTime: Long
    ) {
        // The blacklist check needs both the common block and its message type; if either is
        // missing, the message is always reported.
        val messageCommon = baseMessage.baseMessage
        if (messageCommon != null) {
            val name = messageCommon.messageType
            if (name != null && InteractReporter.isBlacklisted(name)) return
        }
        val json = JSONObject()
        // The timing values passed in are always written, while message id, server time and log id
        // are copied only when the common block is present.
        putLong(json, "server_message_type", fetchTime.toLong())
        if (messageCommon != null) {
            putLong(json, "server_message_id", messageCommon.messageId)
            putLong(json, "server_message_fetch_time", messageCommon.serverTime)
        }
        putLong(json, "server_message_process_time", processTime)
        if (messageCommon != null) {
            putString(json, "server_message_log_id", messageCommon.logId)
        }
        putLong(json, "server_message_channel_id", sendTime)
        if (messageCommon != null) {
            putString(json, "server_message_name", messageCommon.messageType)
        }
        // Callers must pass a LinkerMessage. Any other BaseMessage throws ClassCastException here.
        val linkerMessage: LinkerMessage = baseMessage as LinkerMessage
        // The scene is written as its string form, and reply_type appears only when the invite
        // carries reply content.
        putString(json, "scene", linkerMessage.scene.toString())
        val replyContent: LinkInvite? = linkerMessage.replyContent
        if (replyContent != null) {
            putString(json, "reply_type", replyContent.replyStatus.toString())
        }
        // Common params are merged after the message fields, so room and channel keys reflect the
        // data holder's state at the moment of reporting.
        addCommonParams(json, eventModule)
        EventReporter.report(
            "garvinia_interact_message_receive",
            eventModule,
            EventReporter.EventType.MESSAGE_RECEIVED,
            json
        )
    }

    /**
     * 上报链路回复
     */
    fun reportLinkReply(eventModule: EventReporter.EventChannel, replyType: Int, duration: Long, requestType: Int) {
        // Mirrors reportServerApi for the fixed reply path with code 0, except that request_type
        // is always written, even when negative.
        if (isBlacklisted("sytato/reply/")) return
        val json = JSONObject()
        addCommonParams(json, eventModule)
        putLong(json, "duration", duration)
        putString(json, "server_api_name", "sytato/reply/")
        putInt(json, "reply_type", replyType)
        putInt(json, "request_type", requestType)
        EventReporter.report(
            "garvinia_interact_server_api_call",
            eventModule,
            EventReporter.EventType.SERVER_API_CALL,
            0,
            "",
            null,
            null,
            json
        )
    }
}
