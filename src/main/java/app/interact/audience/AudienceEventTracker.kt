/*
 * Builds and sends telemetry events for audience interaction in live rooms: joining a channel,
 * apply, invite, permit, reply, init, lookups of the user list, and RTC SDK calls and callbacks.
 * Most public report methods fill a fresh JSONObject with room and link context through
 * addRoomExtras, add their own fields, and then pass it to reportServerApiSuccess/Failure,
 * reportBusinessApi(NoCode) or EventReporter directly. The event channel comes from the current
 * interact scene or from a scene number the caller passes in, mapped by resolveEventModule. The
 * object keeps no state of its own; each call reads the room view model, the link data holder and
 * services at the moment it runs.
 */
package app.interact.audience

import app.loading.ApiException as ApiException2
import live.base.robust.LinkInRoomDataHolder
import app.sytato.data.DataHolder
import app.live.message.LinkerMessage
import app.live.model3.LiveMode
import app.live.player.state2.PlayStateHolder
import app.live.room.LiveRoomViewModel
import app.monitor.EventReporter
import app.monitor.EventReporter.EventChannel
import app.monitor.EventReporter.EventType
import app.monitor.JsonPutUtils
import app.core.ServiceLocator
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import org.json.JSONObject

/**
 * The put* helpers used throughout come from JsonPutUtils, which this object extends.
 */
object AudienceEventTracker : JsonPutUtils() {

    /**
     * The code and msg of the chosen entry become the result code and message of the wrds
     * user-list business events, so Success reports code 0 and the others report 1 to 3.
     */
    enum class WrdsStatusType(val code: Int, val msg: String) {
        Success(0, "check wrds success"),
        BackLog(1, "message backlog"),
        Timeout(2, "waiting timeout"),
        Exception(3, "something exception")
    }

    @JvmStatic
    @JvmOverloads
    fun reportJoinChannelWithToken(
        token: String? = "",
        listVersion: Long?,
        listData: String? = null,
        duration: Long,
        eventModule: EventChannel = getCurrentEventModule()
    ) {
        val json = JSONObject()
        addRoomExtras(json)
        putString(json, "token", token ?: "")
        putLong(json, "list_version", listVersion ?: -1)
        listData?.let { putString(json, "list_data", it) }
        reportServerApiSuccess(eventModule, "join_channel", duration, json)
    }

    @JvmStatic
    @JvmOverloads
    fun reportJoinChannelFailure(
        error: Throwable?,
        duration: Long,
        eventModule: EventChannel = getCurrentEventModule()
    ) {
        val json = JSONObject()
        addRoomExtras(json)
        reportServerApiFailure(eventModule, "join_channel", error, duration, json)
    }

    @JvmStatic
    fun reportWrdsUserListForApi(
        wrdsMethod: String,
        version: Long,
        startTs: Long,
        status: WrdsStatusType
    ) {
        // 仅主播端或观众连麦引擎开启时上报
        val room = LiveRoomViewModel.getOrCreate()
        // isPluginAnchor is false when the view model is missing or its isAnchor value is null or
        // false; only then does the gate also check whether the audience link engine is on.
        val isAnchor = room?.isAnchor?.value
        val isPluginAnchor = room != null && isAnchor == true
        if (!isPluginAnchor && !ServiceLocator.getService(IInteractService::class.java).isAudienceLinkEngineOn()) {
            return
        }
        val json = JSONObject()
        addRoleInfo(json)
        // Duration is added only when startTs is set and the clock has moved past it. If
        // startTs is zero, negative or in the future, the "duration" key is left out rather than
        // sent as a bogus value.
        if (startTs > 0 && System.currentTimeMillis() - startTs > 0) {
            putLong(json, "duration", System.currentTimeMillis() - startTs)
        }
        // Version and api name are written after the duration, so the event carries role info, the
        // optional duration, msg_version and api_name, with no channel or RTC extras.
        putLong(json, "msg_version", version)
        putString(json, "api_name", wrdsMethod)
        reportBusinessApi(
            getCurrentEventModule(),
            "get_user_list_from_wrds_for_api",
            status.code,
            status.msg,
            json
        )
    }

    @JvmStatic
    fun reportWrdsUserListForMessage(
        linkerMessage: LinkerMessage,
        messageVersion: Long,
        startTime: Long,
        wrdsStatusType: WrdsStatusType
    ) {
        // 仅主播端或观众连麦引擎开启时上报
        val room = LiveRoomViewModel.getOrCreate()
        val isAnchor = room?.isAnchor?.value
        val isPluginAnchor = room != null && isAnchor == true
        if (!isPluginAnchor && !ServiceLocator.getService(IInteractService::class.java).isAudienceLinkEngineOn()) {
            return
        }
        val json = JSONObject()
        addRoleInfo(json)
        if (startTime > 0 && System.currentTimeMillis() - startTime > 0) {
            putLong(json, "duration", System.currentTimeMillis() - startTime)
        }
        putLong(json, "msg_version", messageVersion)
        // With startTime 1000 and a current time of 1500, the event gets duration 500,
        // msg_version, msg_id and msg_type.
        putLong(json, "msg_id", linkerMessage.messageId)
        putInt(json, "msg_type", linkerMessage.messageType)
        reportBusinessApi(
            getCurrentEventModule(),
            "get_user_list_from_wrds_for_msg",
            wrdsStatusType.code,
            wrdsStatusType.msg,
            json
        )
    }

    @JvmStatic
    @JvmOverloads
    fun reportPermit(
        toUserId: Long,
        secToUserId: String?,
        permitType: String,
        duration: Long,
        eventModule: EventChannel = getCurrentEventModule()
    ) {
        val json = JSONObject()
        addRoomExtras(json)
        putLong(json, "to_user_id", toUserId)
        putString(json, "sec_to_user_id", secToUserId)
        putString(json, "permit_type", permitType)
        reportServerApiSuccess(eventModule, "permit", duration, json)
    }

    @JvmStatic
    @JvmOverloads
    fun reportPermitFailure(
        toUserId: Long,
        secToUserId: String?,
        permitType: String,
        error: Throwable?,
        duration: Long,
        eventModule: EventChannel = getCurrentEventModule()
    ) {
        val json = JSONObject()
        addRoomExtras(json)
        putLong(json, "to_user_id", toUserId)
        putString(json, "sec_to_user_id", secToUserId)
        putString(json, "permit_type", permitType)
        reportServerApiFailure(eventModule, "permit", error, duration, json)
    }

    @JvmStatic
    fun reportStartRtc(dataHolder: DataHolder, eventModule: EventChannel = getCurrentEventModule()) {
        val json = JSONObject()
        addRoomExtras(json)
        // link_mode is added only for the in-room link holder and falls back to 0 when no
        // PlayStateHolder instance exists.
        if (dataHolder is LinkInRoomDataHolder) {
            putInt(json, "link_mode", PlayStateHolder.getInstance()?.position ?: 0)
        }
        putString(json, "sdk_api_name", "start_rtc")
        EventReporter.reportEvent(
            "garvinia_interact_sdk_api_call",
            eventModule,
            EventType.SDK_INTERFACE_CALL,
            null,
            null,
            json
        )
    }

    @JvmStatic
    fun reportFirstRemoteAudio(interactId: String, dataHolder: DataHolder, startTime: Long, eventModule: EventChannel = getCurrentEventModule()) {
        val json = JSONObject()
        addRoomExtras(json)
        putString(json, "sdk_callback_name", "first_remote_audio")
        putString(json, "interact_id", interactId)
        // A zero start time means the duration was already reported for this session.
        if (startTime > 0) {
            // Elapsed time from startTime to now; with startTime 2000 and now 2600 the duration is
            // 600.
            putLong(json, "duration", System.currentTimeMillis() - startTime)
        }
        EventReporter.reportEvent(
            "garvinia_interact_sdk_callback",
            eventModule,
            EventType.SDK_CALLBACK,
            null,
            null,
            json
        )
    }

    @JvmStatic
    fun reportRtcConnectFailure(
        errorCode: Long,
        errorInfo: String?,
        dataHolder: DataHolder,
        eventModule: EventChannel = getCurrentEventModule()
    ) {
        val json = JSONObject()
        addRoomExtras(json)
        putString(json, "sdk_callback_name", "rtc_connect_failure")
        // The Long error code is narrowed with toInt(), which keeps only the low 32 bits, so
        // 4294967297L is reported as 1; a null errorInfo is sent as an empty string.
        EventReporter.report(
            "garvinia_interact_sdk_callback",
            eventModule,
            EventType.SDK_CALLBACK,
            errorCode.toInt(),
            errorInfo ?: "",
            null,
            null,
            json
        )
    }

    @JvmStatic
    fun reportInitFailure(supportedScene: String, requestScene: Int, error: Throwable?, duration: Long) {
        // The channel is chosen from the scene that was requested, not from the current interact
        // scene, so for requestScene 9 the failure goes to KTV.
        val eventModule = resolveEventModule(requestScene)
        val json = JSONObject()
        addRoomExtras(json)
        putString(json, "supported_scene", supportedScene)
        putInt(json, "request_scene", requestScene)
        reportServerApiFailure(eventModule, "init/v2", error, duration, json)
    }

    @JvmStatic
    fun reportInitSuccess(responseScene: Int, supportedScene: String, requestScene: Int, duration: Long) {
        // On success the channel follows the scene the server answered with, which can differ from
        // requestScene; both scenes and supportedScene are recorded.
        val eventModule = resolveEventModule(responseScene)
        val json = JSONObject()
        addRoomExtras(json)
        putInt(json, "response_scene", responseScene)
        putString(json, "supported_scene", supportedScene)
        putInt(json, "request_scene", requestScene)
        reportServerApiSuccess(eventModule, "init/v2", duration, json)
    }



    @JvmStatic
    @JvmOverloads
    fun reportReceivePermit(msgId: Long, eventModule: EventChannel = getCurrentEventModule()) {
        val json = JSONObject()
        addRoomExtras(json)
        putLong(json, "msg_id", msgId)
        reportBusinessApiNoCode(eventModule, "interaction_mode_receive_permit", json)
    }

    @JvmStatic
    @JvmOverloads
    fun reportApply(
        position: Int,
        applyMode: String,
        autoJoin: Int,
        addedToAlternateList: Int,
        duration: Long,
        eventModule: EventChannel = getCurrentEventModule()
    ) {
        val json = JSONObject()
        addRoomExtras(json)
        putInt(json, "apply_position", position)
        putString(json, "apply_mode", applyMode)
        putInt(json, "is_auto_join", autoJoin)
        putInt(json, "added_to_alternate_list", addedToAlternateList)
        reportServerApiSuccess(eventModule, "apply", duration, json)
    }

    @JvmStatic
    @JvmOverloads
    fun reportApplyFailure(
        position: Int,
        applyMode: String,
        error: Throwable?,
        duration: Long,
        eventModule: EventChannel = getCurrentEventModule()
    ) {
        val json = JSONObject()
        addRoomExtras(json)
        putInt(json, "apply_position", position)
        putString(json, "apply_mode", applyMode)
        reportServerApiFailure(eventModule, "apply", error, duration, json)
    }


    @JvmStatic
    @JvmOverloads
    fun reportReceiveReply(msgId: Long, replyType: Int, eventModule: EventChannel = getCurrentEventModule()) {
        val json = JSONObject()
        addRoomExtras(json)
        putLong(json, "msg_id", msgId)
        putInt(json, "reply_type", replyType)
        reportBusinessApiNoCode(eventModule, "interaction_mode_receive_reply", json)
    }

    @JvmStatic
    fun reportAdminAudienceJoin(msgId: Long, eventModule: EventChannel = getCurrentEventModule()) {
        val json = JSONObject()
        addRoomExtras(json)
        putLong(json, "msg_id", msgId)
        reportBusinessApiNoCode(eventModule, "admin_audience_join", json)
    }

    @JvmStatic
    @JvmOverloads
    fun reportReply(
        toUserId: Long,
        secToUserId: String,
        replyType: Int,
        duration: Long,
        eventModule: EventChannel = getCurrentEventModule()
    ) {
        val json = JSONObject()
        addRoomExtras(json)
        putLong(json, "to_user_id", toUserId)
        putString(json, "sec_to_user_id", secToUserId)
        putInt(json, "reply_type", replyType)
        reportServerApiSuccess(eventModule, "reply", duration, json)
    }

    @JvmStatic
    @JvmOverloads
    fun reportReplyFailure(
        toUserId: Long,
        secToUserId: String,
        replyType: Int,
        error: Throwable?,
        duration: Long,
        eventModule: EventChannel = getCurrentEventModule()
    ) {
        val json = JSONObject()
        addRoomExtras(json)
        putLong(json, "to_user_id", toUserId)
        putString(json, "sec_to_user_id", secToUserId)
        putInt(json, "reply_type", replyType)
        reportServerApiFailure(eventModule, "reply", error, duration, json)
    }

    @JvmStatic
    @JvmOverloads
    fun reportInvite(
        toUserId: Long,
        secToUserId: String,
        duration: Long,
        eventModule: EventChannel = getCurrentEventModule()
    ) {
        val json = JSONObject()
        addRoomExtras(json)
        putLong(json, "to_user_id", toUserId)
        putString(json, "sec_to_user_id", secToUserId)
        reportServerApiSuccess(eventModule, "invite", duration, json)
    }

    @JvmStatic
    @JvmOverloads
    fun reportInviteFailure(
        toUserId: Long,
        secToUserId: String,
        error: Throwable?,
        duration: Long,
        eventModule: EventChannel = getCurrentEventModule()
    ) {
        val json = JSONObject()
        addRoomExtras(json)
        putLong(json, "to_user_id", toUserId)
        putString(json, "sec_to_user_id", secToUserId)
        reportServerApiFailure(eventModule, "invite", error, duration, json)
    }

    /**
     * Adds duration and server_api_name to the caller's json object itself, then sends it as a
     * SERVER_API_CALL with the given code and message; the two nulls are passed through to
     * EventReporter unchanged.
     */
    fun reportServerApi(
        eventModule: EventChannel,
        serverApiName: String,
        errorCode: Int,
        errorMessage: String,
        duration: Long,
        json: JSONObject
    ) {
        putLong(json, "duration", duration)
        putString(json, "server_api_name", serverApiName)
        EventReporter.report(
            "garvinia_audience_interactive_api_call",
            eventModule,
            EventType.SERVER_API_CALL,
            errorCode,
            errorMessage,
            null,
            null,
            json
        )
    }

    fun reportServerApiFailure(
        eventModule: EventChannel,
        apiPath: String,
        error: Throwable?,
        duration: Long,
        extra: JSONObject
    ) {
        // An ApiException2 supplies the server's own error code and message, with a null message
        // sent as an empty string.
        if (error is ApiException2) {
            reportServerApi(
                eventModule,
                apiPath,
                error.errorCode,
                error.errorMsg ?: "",
                duration,
                extra
            )
        } else {
            // Any other error is sent with code 1 and its toString() text; a null error gives the
            // message "null".
            reportServerApi(eventModule, apiPath, 1, error.toString(), duration, extra)
        }
    }

    fun reportServerApiSuccess(
        eventModule: EventChannel,
        apiPath: String,
        duration: Long,
        extra: JSONObject
    ) {
        // Success is code 0 with an empty message, the convention that reportServerApiFailure
        // departs from.
        reportServerApi(eventModule, apiPath, 0, "", duration, extra)
    }

    // include wrds
    fun reportBusinessApi(
        eventModule: EventChannel,
        apiName: String,
        code: Int,
        msg: String,
        json: JSONObject
    ) {
        // Unlike reportServerApi, this path adds no duration field; callers that want one put it
        // into json before the call.
        putString(json, "business_api_name", apiName)
        EventReporter.report(
            "garvinia_audience_interactive_bussiness",
            eventModule,
            EventType.BUSSINESS_API_CALL,
            code,
            msg,
            null,
            null,
            json
        )
    }

    /**
     * Same event name and type as reportBusinessApi, but sent through reportEvent, so the event
     * carries no code or message.
     */
    fun reportBusinessApiNoCode(eventModule: EventChannel, apiName: String, json: JSONObject) {
        putString(json, "business_api_name", apiName)
        EventReporter.reportEvent(
            "garvinia_audience_interactive_bussiness",
            eventModule,
            EventType.BUSSINESS_API_CALL,
            null,
            null,
            json
        )
    }

    fun addRoomExtras(extra: JSONObject) {
        // Role and room info comes first, followed by link state from the LinkInRoomDataHolder
        // singleton and the current user id from the user service.
        addRoleInfo(extra)
        val dataHolder = LinkInRoomDataHolder.inst()
        // channelId is written as text, so a numeric id reaches the event as a string.
        putString(extra, "channel_id", dataHolder.channelId.toString())
        putString(extra, "rtc_owner_user_id", dataHolder.rtcOwnerUserId)
        putLong(extra, "rtc_current_user_id", ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId())
        // Only a clientMixStreamType of exactly 1 counts as client mixing; 0, 2 or any other value
        // gives 0.
        putLong(extra, "is_client_mixstream", if (dataHolder.clientMixStreamType == 1) 1L else 0L)
        putString(extra, "rtc_extra_info", dataHolder.rtcExtInfo)
        putLong(extra, "vendor", dataHolder.vendor)
    }

    fun addRoleInfo(extra: JSONObject) {
        // room_id, anchor_id and room_scene are added only when a valid current room exists;
        // otherwise the event carries none of these keys.
        val room = LiveRoomViewModel.getOrCreate()
        val originRoom = room?.getCurrentRoom()?.value
        val isValid = Room.isValid(originRoom)
        if (isValid && originRoom != null) {
            putString(extra, "room_id", if (isValid) originRoom.getIdStr() else "0")
            putLong(extra, "anchor_id", if (isValid) originRoom.getOwnerUserId() else 0L)
            // room_scene is the ordinal of the room's stream type, or the UNDEFINED ordinal when
            // the stream type is null.
            putInt(extra, "room_scene", originRoom?.getStreamType()?.ordinal
                ?: LiveMode.UNDEFINED.ordinal
            )
        }
        val roleRoom = LiveRoomViewModel.getOrCreate()
        // role_type is written on every call: 2 when the view model reports anchor, and 1
        // otherwise, including when there is no view model.
        putInt(extra, "role_type", if (roleRoom?.isAnchor?.value == true) 2 else 1)
    }

    @JvmStatic
    fun getCurrentEventModule(): EventChannel {
        return resolveEventModule(
            ServiceLocator.getService(IInteractService::class.java).getCurrentScene()
        )
    }

    @JvmStatic
    fun resolveEventModule(scene: Int?): EventChannel {
        // Scene 5 maps to MULTI_AUDIO, 8, 12 and 13 to BIG_PARTY and 9 to KTV; null or any other
        // number falls back to common, so 12 gives BIG_PARTY and 7 gives common.
        return when(scene) {
            5 -> {
                // 多人语音
                EventChannel.MULTI_AUDIO
            }
            8, 12, 13 -> {
                // 大派对
                EventChannel.BIG_PARTY
            }
            9 -> {
                // KTV
                EventChannel.KTV
            }
            else -> {
                EventChannel.common
            }
        }
    }
}
