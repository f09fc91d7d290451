/*
 * Builds JSON payloads and sends them to EventReporter on the KTV channel for server API calls,
 * business API calls and received song-list messages. logApiError and logApiSuccess both pass
 * through logServerApiCall, which adds the time elapsed since the caller's start timestamp and
 * also writes a tagged log line. logServerMessage passes through logBusinessApiCall under the name
 * "server_message". Every other public method first asks the Robust patch hook and returns early
 * if a patch handled the call.
 */
package app.ktv.config

import app.monitor.EventReporter
import app.loading.ApiException as ApiException2
import app.live.message.AudienceKtvMessage as MusicListMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils
import org.json.JSONObject
import com.ss.ugc.live.sdk.message.data.IMessage
import app.monitor.JsonPutUtils

/**
 * KTV API 日志工具：服务器 API 调用日志、业务 API 调用日志、消息接收日志
 */
object KtvApiLogger : LyricsReportBuilder() {
    /**
     * Returns the object itself, so Java callers reach it through a static getter.
     */
    @JvmStatic
    val instance: KtvApiLogger
        get() = this


    /**
     * Robust patch redirect that the PatchProxy checks in this object read.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 记录服务器 API 调用结果
     */
    fun logServerApiCall(
        apiName: String,
        logId: String,
        code: Int,
        message: String = "",
        startTime: Long,
        extra: JSONObject? = null
    ) {
        if (PatchProxy.proxy(
                arrayOf(apiName, logId, code, message, startTime, extra),
                this, changeQuickRedirect, false, 74375
            ).isSupported
        ) {
            return
        }

        val put = JSONObject().apply {
            JsonPutUtils.putString(this, "server_api_name", apiName)
            // Duration is the wall-clock time in milliseconds from the caller's startTime to now.
            // For example, startTime 1000 and now 1350 gives 350. startTime must come from
            // System.currentTimeMillis for the value to mean anything.
            JsonPutUtils.putLong(this, "duration", System.currentTimeMillis() - startTime)
            JsonPutUtils.putString(this, "api_log_id", logId)
        }

        // code and message are passed as separate report arguments; only the name, duration and
        // log id go into the JSON.
        EventReporter.report(
            "garvinia_ktv_server_api_call",
            EventReporter.EventChannel.KTV,
            EventReporter.EventType.SERVER_API_CALL,
            code,
            message,
            null,
            null,
            put
        )
        // Besides the event, this writes a tagged log line carrying the API name.
        LiveUtils.logWithTag("ServerApiCall:", apiName, "garvinia_ktv")
    }

    /** Logs a KTV message that the server sent to the room (its type and id). */
    fun logServerMessage(message: IMessage, roomId: Long) {
        // There is no patch check here; logBusinessApiCall still runs its own. Every server
        // message is reported with code 0 and an empty error message.
        val extra = JSONObject()
        JsonPutUtils.putLong(extra, "room_id", roomId)
        JsonPutUtils.putInt(extra, "message_type", message.intType)
        JsonPutUtils.putLong(extra, "message_id", message.messageId)
        logBusinessApiCall("server_message", 0, "", extra)
    }

    /**
     * 记录业务 API 调用结果
     */
    fun logBusinessApiCall(
        businessName: String,
        code: Int,
        errorMsg: String,
        extra: JSONObject?
    ) {
        if (PatchProxy.proxy(
                arrayOf(businessName, code, errorMsg, extra),
                this, changeQuickRedirect, false, 74380
            ).isSupported
        ) {
            return
        }

        // A caller-supplied extra is written into directly, so the business name lands in the
        // caller's own JSONObject. A null extra gets a fresh object.
        val jsonObject = extra ?: JSONObject()
        JsonPutUtils.putString(jsonObject, "business_api_name", businessName)

        EventReporter.report(
            "garvinia_ktv_bussiness_api_call",
            EventReporter.EventChannel.KTV,
            EventReporter.EventType.BUSSINESS_API_CALL,
            code,
            errorMsg,
            null,
            null,
            jsonObject
        )
    }

    /**
     * 记录 API 调用错误
     */
    fun logApiError(apiName: String, startTime: Long, error: Throwable) {
        if (PatchProxy.proxy(
                arrayOf(apiName, startTime, error),
                this, changeQuickRedirect, false, 74374
            ).isSupported
        ) {
            return
        }

        // Any error that isn't an ApiException2 is reported with code 1, and a null message
        // becomes an empty string. The logId is sent empty.
        val code = (error as? ApiException2)?.errorCode ?: 1
        val errorMsg = error.message ?: ""
        logServerApiCall(
            apiName = apiName,
            logId = "",
            code = code,
            message = errorMsg,
            startTime = startTime,
            extra = null
        )
    }

    /**
     * 记录 API 调用成功
     */
    fun logApiSuccess(apiName: String, logId: String, messageId: Int, startTime: Long) {
        if (PatchProxy.proxy(
                arrayOf(apiName, logId, messageId, startTime),
                this, changeQuickRedirect, false, 74376
            ).isSupported
        ) {
            return
        }

        // The messageId argument is reported in the code slot, with an empty message.
        logServerApiCall(
            apiName = apiName,
            logId = logId,
            code = messageId,
            message = "",
            startTime = startTime,
            extra = null
        )
    }

    /**
     * 记录消息接收统计
     */
    fun logMessageReceived(
        message: MusicListMessage,
        roomId: Long,
        anchorId: Long
    ) {
        if (PatchProxy.proxy(
                arrayOf(message, roomId, anchorId),
                this, changeQuickRedirect, false, 74372
            ).isSupported
        ) {
            return
        }

        val jsonObject = JSONObject().apply {
            JsonPutUtils.putLong(this, "message_id", message.baseMessage.messageId)
            // getOrNull(0) yields null on a null or empty list, so the title falls back to "" and
            // the id to 0L.
            val firstItem = message.listInfo?.getOrNull(0)
            JsonPutUtils.putString(this, "first_music_title", firstItem?.music?.title ?: "")
            JsonPutUtils.putLong(this, "first_music_id", firstItem?.music?.id ?: 0L)
            // first_music_user_id is added only when the whole chain resolves. If any link is
            // null, the key is absent rather than zero.
            val userId = message.listInfo?.firstOrNull()?.music?.orderInfo?.userInfo?.userId
            if (userId != null) {
                JsonPutUtils.putLong(this, "first_music_user_id", userId)
            }
            // song_count is 0 when listInfo is null.
            JsonPutUtils.putInt(this, "song_count", message.listInfo?.size ?: 0)
            JsonPutUtils.putString(this, "server_message_name", message.baseMessage.messageName)
            JsonPutUtils.putLong(this, "room_id", roomId)
            JsonPutUtils.putLong(this, "anchor_id", anchorId)
            JsonPutUtils.putString(this, "log_id", message.baseMessage.logId)
        }
        // This report call passes only the JSON, with no code or message.
        EventReporter.report(
            "garvinia_ktv_server_message_received",
            EventReporter.EventChannel.KTV,
            EventReporter.EventType.MESSAGE_RECEIVED,
            jsonObject
        )
    }
}
